/*
 * Shared Volley error listener, reached through INSTANCE, that takes no action on the error it
 * receives.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.HomeActivity;

public final class NoOpErrorListener implements Response.ErrorListener {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();
    @Override
    public final void onErrorResponse(VolleyError error) {
        final Boolean isLoaded = HomeActivity.isLoaded;
    }
}
