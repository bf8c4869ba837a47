/*
 * Handles failed search requests by adjusting the activity's paging state and telling the user.
 * Only timeouts and parse errors change any state, but the loading indicator is hidden for every
 * error.
 */
package app.vod.listener;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.SearchActivity;
import com.drarimex.sjkj.vod.domain.VodDataInfo;

import app.vod.ui.listener.adapter.SearchResultAdapter;
import app.user.v4.ToastUtils;

import java.util.ArrayList;

public class SearchErrorListener implements Response.ErrorListener {
    public final SearchActivity activity;

    public SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof TimeoutError) {
            ToastUtils.showToast(activity.context, activity.getString(R.string.str_data_loading_error), R.drawable.toast_err);
            ArrayList<VodDataInfo> vodList = activity.vodList;
            if (vodList == null || vodList.size() <= 0) {
                activity.currentPage = 0;
            } else {
                // pageCount assumes 30 results per page, so 65 loaded items give 2. Setting
                // currentPage to that value lets SearchScrollListener's currentPage <= pageCount
                // check request the following page again.
                activity.pageCount = activity.vodList.size() / 30;
                activity.currentPage = activity.pageCount;
            }
        } else if (error instanceof ParseError) {
            // A parse error is treated as no results: the adapter's static items list is cleared
            // and refreshed, so the result view shows nothing.
            activity.currentPage = 2;
            SearchResultAdapter.items.clear();
            activity.searchAdapter.notifyDataSetChanged();
            ToastUtils.showToast(activity.context, "亲，没有搜索到相关内容！", R.drawable.toast_err);
        }
        ToastUtils.hideLoading();
    }
}
