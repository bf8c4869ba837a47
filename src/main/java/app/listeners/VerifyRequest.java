/*
 * Volley string request that asks for phone verification, carrying a type and, for binding, an
 * account.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.drarimex.sjkj.UserActivity;

import java.util.HashMap;
import java.util.Map;

/*
 * 验证请求参数
 */
public class VerifyRequest extends StringRequest {

    public final String type;
    public final String account;
    public final String phone;

    public VerifyRequest(UserActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String type, String account, String phone) {
        super(method, url, listener, errorListener);
        this.type = type;
        this.account = account;
        this.phone = phone;

    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Example: type "bind" sends account, phone and type. Any other type sends only phone and
        // type, and the account field is not sent.
        if (type.equals("bind")) {
            params.put("account", account);
        }
        params.put("phone", phone);
        params.put("type", type);
        return params;
    }
}
