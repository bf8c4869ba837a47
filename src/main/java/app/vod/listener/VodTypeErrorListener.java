/*
 * Logs failed category requests under the VodTypeActivity tag and does nothing else, so the list
 * and paging state stay as they were.
 */
package app.vod.listener;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.vod.VodTypeActivity;

public final class VodTypeErrorListener implements Response.ErrorListener {
    public final VodTypeActivity activity;

    public VodTypeErrorListener(VodTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.getClass();
        Log.e("VodTypeActivity", "createVodFilterErrorListener: ", error);
    }
}
