/*
 * Shared do-nothing Volley error callback; the single static instance can be passed to requests
 * whose failures are to be dropped.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerErrorListener implements Response.ErrorListener {
    public static final PlayerErrorListener instance = new PlayerErrorListener();

    // Request errors are ignored
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
