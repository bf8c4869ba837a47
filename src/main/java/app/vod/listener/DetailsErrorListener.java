/*
 * Handles a failed Volley request for the details screen. It shows an error toast with the
 * activity's loading-error string, then hides the loading indicator.
 */
package app.vod.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.VodDetailsActivity;

import app.user.v4.ToastUtils;

public class DetailsErrorListener implements Response.ErrorListener {
    public final VodDetailsActivity activity;

    public DetailsErrorListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(
                activity.context,
                activity.getString(R.string.str_data_loading_error),
                R.drawable.toast_err);
        // Runs after the toast, so the loading indicator is cleared on every error.
        ToastUtils.hideLoading();
    }
}
