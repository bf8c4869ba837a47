/*
 * Volley request for a TVStation object parsed through GsonRequest, sending HTTP Basic credentials
 * with each request.
 */
package app.listeners;

import android.util.Base64;

import com.android.volley.Response;
import com.drarimex.sjkj.TvStationActivity;
import com.drarimex.sjkj.domain.TVStation;
import com.drarimex.sjkj.network.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/*
 电视台认证请求体
 */
public class AuthGsonRequest extends GsonRequest<TVStation> {

    public AuthGsonRequest(TvStationActivity activity, int method, String url, Class<TVStation> clazz, Response.Listener<TVStation> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Builds a fresh map holding only the Authorization header. The fixed credential literal
        // is Base64-encoded with NO_WRAP, so no line break ends up inside the header value.
        Map<String, String> headers = new HashMap<>();
        String auth = "Basic " + new String(Base64.encode("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP));
        headers.put("Authorization", auth);
        return headers;
    }
}
