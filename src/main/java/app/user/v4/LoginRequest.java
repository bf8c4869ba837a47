/*
 * A Volley POST that sends login credentials as form fields. The raw response string goes unparsed
 * to the listener passed in by LoginManager.
 */
package app.user.v4;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.common.core.config.Config;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {

    public final String account;
    public final String password;
    public final String verifyCode;
    public final LoginManager manager;

    public LoginRequest(final LoginManager manager, final int method, final String url,
                        final Response.Listener<String> listener, final Response.ErrorListener errorListener,
                        final String account, final String password, final String verifyCode) {

        super(method, url, listener, errorListener);

        this.manager = manager;
        this.account = account;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /**
     * Volley calls this when it builds the request body, not at construction. So the CSRF token
     * and mark code are read at send time, through the manager's context.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("csrf", Config.AppHelper.getCsrfToken());
        map.put("markcode", ToastUtils.getMarkCode(manager.context));
        map.put("account", account);
        map.put("password", password);
        map.put("appid", "10000");
        // Only the verify code is transformed; account and password are sent exactly as given.
        map.put("verify_code", Config.AppHelper.encodeVerifyCode(verifyCode));
        return map;
    }
}
