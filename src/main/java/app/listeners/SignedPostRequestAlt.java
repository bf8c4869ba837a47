/*
 * Volley string request that posts the constructor's data and sign values as form fields. Results
 * go to the supplied listener and error listener.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.drarimex.sjkj.EmpowerActivity;

import java.util.HashMap;
import java.util.Map;

public class SignedPostRequestAlt extends StringRequest {

    public SignedPostRequestAlt(EmpowerActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String data, String sign) {
        super(method, url, listener, errorListener);
        this.data = data;
        this.sign = sign;
    }

    public final String data;

    public final String sign;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("sign", sign);
        return map;
    }
}
