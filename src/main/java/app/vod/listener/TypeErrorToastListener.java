/*
 * Reacts to a failed list request on the category screen according to the error type. The loading
 * indicator is hidden in every case; error types other than timeout and parse get nothing else.
 */
package app.vod.listener;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.VodTypeActivity;
import com.drarimex.sjkj.vod.domain.VodDataInfo;

import app.user.v4.ToastUtils;
import app.vod.ui.listener.adapter.VodAdapter;

import java.util.ArrayList;

/**
 * Dismisses the loading dialog and shows a toast for the failed request.
 */
public class TypeErrorToastListener implements Response.ErrorListener {
    private final VodTypeActivity activity;

    public TypeErrorToastListener(VodTypeActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError instanceof TimeoutError) {
            ToastUtils.showToast(activity.context, activity.getString(R.string.str_data_loading_error), R.drawable.toast_err);
            ArrayList<VodDataInfo> vodList = activity.vodList;
            // On a timeout, pageState rolls back to currentPage when items are already shown, else
            // to 0, so the scroll listener can request that page again.
            activity.pageState = vodList != null && vodList.size() > 0 ? activity.currentPage : 0;
        } else if (volleyError instanceof ParseError) {
            activity.countText.setText("共0部");
            // A parse error is treated as an empty result: the shared static item list is cleared,
            // the count text is reset and pageState is set to 2.
            activity.pageState = 2;
            VodAdapter.items.clear();
            activity.vodAdapter.notifyDataSetChanged();
            ToastUtils.showToast(activity.context, "亲，没有搜索到相关内容！", R.drawable.toast_err);
        }
        ToastUtils.hideLoading();
    }
}
