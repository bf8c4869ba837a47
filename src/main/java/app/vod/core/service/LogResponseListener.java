/*
 * Success callback for log requests that writes the raw server reply to the info log under the
 * JSONService tag.
 */
package app.vod.core.service;

import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.view.JSONService;

/*
 * 日志请求响应：只记录
 */
public final class LogResponseListener implements Response.Listener<String> {

    public final JSONService service;

    public LogResponseListener(JSONService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(String response) {
        // The reply is logged whole, so a long response body produces a long log line.
        Log.i("JSONService", "logApi: " + response);
    }
}
