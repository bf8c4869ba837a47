/*
 * Shared error callback for the time polling request. It logs the Volley error under the MyService
 * tag and does nothing else.
 */
package app.vod.core.service;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
 * lun.php 请求失败：记录日志，下次轮询再试
 */
public final class TimeErrorHandler implements Response.ErrorListener {

    /**
     * The handler keeps no state, so one instance serves every polling request.
     */
    public static final Response.ErrorListener errorListener = new TimeErrorHandler();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("MyService", "lunTime: " + error);
    }
}
