package app.listeners;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.UserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.RsaCipher;

/*
 * 登录后取 token 与 vip（同首页自动登录的保存规则）
 */
public final class UserLoginResponseListener implements Response.Listener<String> {
    public final UserActivity activity;

    public UserLoginResponseListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(RsaCipher.crypt(response, Api.getRsaPrivateKey()));
            if (json.optInt("code") == 1) {
                JSONObject dataObject = new JSONObject(json.optString("data"));
                String token = dataObject.getString("token");
                String vip = dataObject.getJSONObject("info").getString("vip");
                activity.preferences.edit().putString("ckinfo", token).putString("vip", vip).commit();
            } else {
                activity.preferences.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).putString("vip", null).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
