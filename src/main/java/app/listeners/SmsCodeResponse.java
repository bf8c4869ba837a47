/*
 * Handles the reply to a request for a verification-code SMS. Only when the server reports code
 * 200 does it start UserActivity's resend countdown for the given phone.
 */
package app.listeners;

import com.android.volley.Response;
import com.vod.htkj.R;
import com.drarimex.sjkj.UserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.ToastUtils;

/*
 * 发送验证码响应体
 */
public final class SmsCodeResponse implements Response.Listener<String> {

    public final UserActivity activity;
    public final String phone;

    public SmsCodeResponse(UserActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 200) {
                ToastUtils.showToast(activity.context, msg, R.drawable.toast_smile);
                // 60 秒倒计时，每秒刷新一次
                activity.countDownTimer = activity.new SmsCountDownTimer(60000L, 1000L, phone);
                activity.countDownTimer.start();
            } else {
                ToastUtils.showToast(activity.context, msg, R.drawable.toast_err);
            }
            // hideLoading runs on success, on an error code and on malformed JSON alike.
            ToastUtils.hideLoading();
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.hideLoading();
        }
    }
}
