/*
 * Merges a successful search response into the activity's list and adapter. The first page
 * replaces everything and builds a new SearchResultAdapter. Later pages are appended to vodList
 * and refreshed through the adapter's static items field. A null or empty response shows a
 * no-results toast and installs an empty adapter, and the loading indicator is hidden in every
 * case.
 */
package app.vod.listener;

import app.vod.ui.listener.adapter.SearchResultAdapter;
import app.user.v4.ToastUtils;
import com.android.volley.Response;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.SearchActivity;
import com.drarimex.sjkj.vod.domain.VodDataInfo;
import com.drarimex.sjkj.vod.domain.VodTypeInfo;

import java.util.ArrayList;

public class SearchResponseListener implements Response.Listener {
    public final SearchActivity activity;

    public SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        VodTypeInfo vodTypeInfo = (VodTypeInfo) response;
        if (vodTypeInfo != null && vodTypeInfo.getData() != null && vodTypeInfo.getData().size() > 0) {
            // An empty vodList marks this response as the first page: pageCount starts at 1, and
            // totalPages from the response limits later scroll requests.
            if (activity.vodList == null || activity.vodList.size() <= 0) {
                activity.pageCount = 1;
                activity.vodInfo = vodTypeInfo;
                activity.totalPages = activity.vodInfo.getTotalpage();

                ArrayList<VodDataInfo> data = (ArrayList) vodTypeInfo.getData();
                if (data != null && data.size() > 0) {
                    activity.vodList = data;
                    activity.searchAdapter = new SearchResultAdapter(activity.context, activity.vodList, activity.pendingRequests);
                    activity.resultView.setAdapter(activity.searchAdapter);
                }
            } else {
                activity.vodInfo = vodTypeInfo;

                ArrayList<VodDataInfo> data = (ArrayList) vodTypeInfo.getData();

                if (data != null && data.size() > 0) {
                    activity.vodList.addAll(data);

                    // pageCount is recomputed at 30 items per page, so 90 items give 3.
                    // SearchScrollListener compares currentPage against this value.
                    activity.pageCount = activity.vodList.size() / 30;
                    ArrayList<VodDataInfo> items = activity.vodList;

                    if (items == null) {
                        items = new ArrayList<>();
                    }

                    // SearchResultAdapter.items is static, so it is pointed at the grown list
                    // before the adapter is told the data changed.
                    SearchResultAdapter.items = items;
                    activity.searchAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtils.showToast(activity.context, "亲，没有搜索到相关内容！", R.drawable.toast_err);
            // Replacing vodList with a new empty list makes the next response be treated as a
            // first page.
            activity.vodList = new ArrayList<>();
            activity.searchAdapter = new SearchResultAdapter(activity.context, activity.vodList, activity.pendingRequests);
            activity.resultView.setAdapter(activity.searchAdapter);
        }
        ToastUtils.hideLoading();
    }
}
