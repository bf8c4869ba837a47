/*
 * Error listener that keeps the signed request going: on failure it passes the current local time
 * in whole seconds, for example 12345678 ms giving "12345", to postSignedRequest with the stored
 * position and intent.
 */
package app.recommend;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.fragment.RecommendFragment;

public final class TimestampFallbackListener implements Response.ErrorListener {
    public final Intent intent;
    public final RecommendFragment fragment;
    public final int position;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Falls back to the local time in seconds when the request fails
        this.fragment.postSignedRequest(String.valueOf(System.currentTimeMillis() / 1000), this.position, this.intent);
    }

    public TimestampFallbackListener(RecommendFragment fragment, int position, Intent intent) {
        this.fragment = fragment;
        this.position = position;
        this.intent = intent;
    }
}
