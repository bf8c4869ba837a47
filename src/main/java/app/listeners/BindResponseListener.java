/*
 * Handles the JSON reply to a bind or reset request. Code 200 shows msg with the smile toast and,
 * when a userName is stored, fetches that user's info again; any other code shows msg with the
 * error toast. The loading indicator is hidden after either toast. Malformed JSON is only logged,
 * and the indicator stays visible.
 */
package app.listeners;

import android.text.TextUtils;

import com.android.volley.Response;
import com.vod.htkj.R;
import com.drarimex.sjkj.UserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.ToastUtils;

/*
 * 绑定邮箱（及重置密码）响应体
 */
public final class BindResponseListener implements Response.Listener<String> {

    public final UserActivity activity;

    public BindResponseListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // optInt returns 0 for a missing or non-numeric code, so such replies take the error
            // branch.
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 200) {
                ToastUtils.showToast(activity.context, msg, R.drawable.toast_smile);
                // 账号信息（如绑定的邮箱）已变：像登录后一样重新获取
                String userName = activity.preferences.getString("userName", null);
                if (!TextUtils.isEmpty(userName)) {
                    activity.requestUserInfo(userName);
                }
            } else {
                ToastUtils.showToast(activity.context, msg, R.drawable.toast_err);
            }
            ToastUtils.hideLoading();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
