/*
 * Shared error callback for log requests that only writes the Volley error to the log under the
 * JSONService tag.
 */
package app.vod.core.service;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
 * 日志请求失败：只记录
 */
public final class LogErrorHandler implements Response.ErrorListener {

    /**
     * The handler keeps no state, so one instance serves every log request.
     */
    public static final Response.ErrorListener errorListener = new LogErrorHandler();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("JSONService", "logApi: " + error);
    }
}
