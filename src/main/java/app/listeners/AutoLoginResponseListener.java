/*
 * Handles the auto-login reply. The response string goes through RsaCipher.crypt with
 * Api.getRsaPrivateKey() and is parsed as JSON, and its code decides the outcome. Code 1 stores
 * the returned token and vip flag in activity.prefs. Any other code clears the saved credentials
 * and session values.
 */
package app.listeners;

import com.android.volley.Response;
import com.vod.htkj.R;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.BaseActivity;

import app.user.v4.RsaCipher;
import app.user.v4.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoLoginResponseListener implements Response.Listener {
    public final BaseActivity activity;

    public AutoLoginResponseListener(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onResponse(Object response) {
        BaseActivity activity = this.activity;
        String s = (String) response;

        try {
            s = RsaCipher.crypt(s, Api.getRsaPrivateKey());
            JSONObject json = new JSONObject(s);
            // 获取状态码
            int code = json.optInt("code");
            // 获取信息
            json.optString("msg");
            // 获取登录信息
            String dataJSON = json.optString("data");
            // optInt gives 0 when code is absent or not a number, so such replies take the
            // clearing branch.
            if(code == 1){
                // A JSONException from a missing data, token, info or vip field jumps to the catch
                // before anything is written, so prefs stay unchanged and no toast appears.
                JSONObject dataObject = new JSONObject(dataJSON);
                String token = dataObject.getString("token");
                JSONObject infoObject = dataObject.getJSONObject("info");
                String vip = infoObject.getString("vip");
                //将登陆信息保存用户信息
                activity.prefs.edit().putString("ckinfo", token).putString("vip", vip).commit();
                ToastUtils.showToast(activity,
                     "自动登录成功", R.drawable.toast_smile);
            }else{
                ToastUtils.showToast(activity,
                     "清空数据了", R.drawable.toast_smile);
                // Putting null through SharedPreferences.Editor removes each key, and commit
                // writes synchronously before returning.
                activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).putString("vip",null).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
