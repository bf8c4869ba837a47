/*
 * Error callback for the feedback request. It writes the Volley error to the log under the player
 * activity's tag and does nothing else.
 */
package app.vod.listener;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FeedbackErrorListener implements Response.ErrorListener {
    /**
     * The listener holds no state, so one shared instance serves every request. Errors are only
     * logged.
     */
    public static final FeedbackErrorListener INSTANCE = new FeedbackErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("VideoPlayerActivity", "getInfo: ", error);
    }
}
