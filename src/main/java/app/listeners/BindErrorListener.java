/*
 * Acts as the error half of a Volley listener pair when failures should be dropped.
 * onErrorResponse reads nothing from the VolleyError.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shared stateless instance. Request errors cause no toast or other visible reaction.
 */
public final class BindErrorListener implements Response.ErrorListener {
    public static final BindErrorListener INSTANCE = new BindErrorListener();
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
