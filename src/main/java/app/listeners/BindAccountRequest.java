/*
 * A Volley string request that sends account, email and code as form fields. Volley calls
 * getParams when it builds the body of a POST or PUT, so the values fixed in the constructor are
 * what gets sent.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.drarimex.sjkj.UserActivity;

import java.util.HashMap;
import java.util.Map;

/*
 * 绑定邮箱请求体
 */
public class BindAccountRequest extends StringRequest {

    public final String account;
    public final String email;
    public final String code;

    public BindAccountRequest(UserActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String account, String email, String code) {
        super(method, url, listener, errorListener);
        this.account = account;
        this.email = email;
        this.code = code;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("email", email);
        params.put("code", code);
        return params;
    }
}
