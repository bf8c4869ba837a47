/*
 * Volley string request that resets a password using a phone number, a verification code and the
 * new password, all fixed when the request is constructed.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.drarimex.sjkj.UserActivity;

import java.util.HashMap;
import java.util.Map;

/*
 * 重置密码（找回密码）请求体
 */
public class ResetPasswordRequest extends StringRequest {

    public final String phone;
    public final String code;
    public final String newPassword;

    public ResetPasswordRequest(UserActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone, String code, String newPassword) {
        super(method, url, listener, errorListener);
        this.phone = phone;
        this.code = code;
        this.newPassword = newPassword;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley sends these as form-encoded body fields for POST or PUT. Note that the field for
        // the new password is spelled "newpassword".
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("newpassword", newPassword);
        return params;
    }
}
