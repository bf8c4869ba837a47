/*
 * Shared no-op Volley error callback that drops every user-request error without logging or
 * feedback.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UserErrorListener implements Response.ErrorListener {
    /**
     * The listener keeps no state, so one instance serves all requests.
     */
    public static final UserErrorListener instance = new UserErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
