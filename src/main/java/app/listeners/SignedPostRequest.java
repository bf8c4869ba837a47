/*
 * Volley string request whose form body carries two values, "data" and "sign", fixed at
 * construction. Replies and failures go to the given listeners.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.drarimex.sjkj.EmpowerActivity;

import java.util.HashMap;
import java.util.Map;

public class SignedPostRequest extends StringRequest {

    public final String data;

    public final String sign;

    public SignedPostRequest(EmpowerActivity activity,  int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                             String data, String sign) {
        super(method, url, listener, errorListener);
        this.data = data;
        this.sign = sign;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("sign", sign);
        return map;
    }
}
