/*
 * Keeps the caller's flow going after a failure. handleResponse gets the same page index it would
 * have had on success.
 */
package app.vod.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.vod.VodTypeActivity;

/** On failure, hands the current time in seconds to the activity in place of the decrypted
 * response. */
public final class TypeRetryErrorListener implements Response.ErrorListener {
    private final VodTypeActivity activity;
    private final int page;
    public TypeRetryErrorListener(VodTypeActivity activity, int page) { this.activity = activity; this.page = page; }
    @Override public final void onErrorResponse(VolleyError volleyError) {
        StringBuilder stringBuilder = new StringBuilder();
        // Integer division truncates milliseconds to whole seconds; appending an empty string only
        // converts the number to a String.
        stringBuilder.append(System.currentTimeMillis() / 1000);
        stringBuilder.append("");
        activity.handleResponse(stringBuilder.toString(), page);
    }
}
