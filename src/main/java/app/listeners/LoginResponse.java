/*
 * Handles the login reply. The code and msg fields of its JSON body decide whether the account is
 * submitted on UserActivity and which toast appears.
 */
package app.listeners;

import android.widget.EditText;

import com.android.volley.Response;
import com.vod.htkj.R;
import com.drarimex.sjkj.UserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.ToastUtils;

/*
 * 登录响应体
 */
public final class LoginResponse implements Response.Listener<String> {

    public final UserActivity activity;
    public final EditText nameInput;
    public final EditText passwordInput;

    public LoginResponse(UserActivity activity, EditText nameInput, EditText passwordInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // optInt yields 0 when code is missing, so such a reply takes the error path.
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 200) {
                // The account is submitted with the "login" tag before the success toast. The
                // server's msg text is shown on both paths.
                activity.submitAccount(nameInput, passwordInput, "login");
                ToastUtils.showToast(activity.context, msg, R.drawable.toast_smile);
            } else {
                ToastUtils.showToast(activity.context, msg, R.drawable.toast_err);
            }
            ToastUtils.hideLoading();
        } catch (JSONException e) {
            e.printStackTrace();
            // The loading indicator is also hidden when parsing fails, so a malformed body does
            // not leave it on screen.
            ToastUtils.hideLoading();
        }
    }
}
