/*
 * Merges a category listing response into VodTypeActivity's grid. The first response, recognised
 * by an empty vodList, sets the count text, totalPages and a new VodAdapter. Later responses
 * append their items and increment currentPage. A null response sets pageState to show either an
 * empty grid or the last page reached. The loading indicator is hidden before anything else.
 */
package app.vod.listener;

import android.util.Log;

import app.vod.ui.listener.adapter.VodAdapter;
import app.user.v4.ToastUtils;
import com.android.volley.Response;
import com.drarimex.sjkj.vod.VodTypeActivity;
import com.drarimex.sjkj.vod.domain.VodDataInfo;
import com.drarimex.sjkj.vod.domain.VodTypeInfo;

import java.util.ArrayList;

public final class VodTypeResponseListener implements Response.Listener {
    public final VodTypeActivity activity;

    public VodTypeResponseListener(VodTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        VodTypeInfo vodTypeInfo = (VodTypeInfo) response;
        ToastUtils.hideLoading();
        if (vodTypeInfo != null) {
            // Logs the milliseconds elapsed since activity.startTime.
            Log.v("devlog", "Vod用时==" + (System.currentTimeMillis() - activity.startTime));
            ArrayList<VodDataInfo> vodList = activity.vodList;
            if (vodList != null && vodList.size() > 0) {
                activity.vodInfo = vodTypeInfo;
                ArrayList<VodDataInfo> data = (ArrayList) vodTypeInfo.getData();
                if (data != null && data.size() > 0) {
                    // Items are appended and currentPage incremented only when the page has data,
                    // so an empty later page leaves the page number unchanged.
                    activity.vodList.addAll(data);
                    activity.currentPage++;
                    ArrayList<VodDataInfo> items = activity.vodList;
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    // VodAdapter.items is static, so it is pointed at the grown list before the
                    // adapter is told the data changed.
                    VodAdapter.items = items;
                    activity.vodAdapter.notifyDataSetChanged();
                }
            } else {
                activity.currentPage = 1;
                activity.vodInfo = vodTypeInfo;
                activity.countText.setText("共" + activity.vodInfo.getVideonum() + "部");
                activity.totalPages = activity.vodInfo.getTotalpage();

                ArrayList<VodDataInfo> data = (ArrayList) vodTypeInfo.getData();
                // An empty first page sets pageState to 2 and clears the adapter's static items;
                // vodAdapter must already exist at this point.
                if (data == null || data.size() <= 0) {
                    activity.pageState = 2;
                    VodAdapter.items.clear();
                    activity.vodAdapter.notifyDataSetChanged();
                } else {
                    activity.vodList = data;
                    activity.vodAdapter = new VodAdapter(activity.context, activity.vodList, activity.listMode);
                    activity.gridView.setAdapter(activity.vodAdapter);
                }
            }
        } else {
            // For a null response, an empty list gets a new empty adapter and pageState 0;
            // otherwise pageState records currentPage.
            ArrayList<VodDataInfo> vodList = activity.vodList;
            if (vodList == null || vodList.size() <= 0) {
                activity.vodList = new ArrayList<>();
                activity.vodAdapter = new VodAdapter(activity.context, activity.vodList, activity.listMode);
                activity.gridView.setAdapter(activity.vodAdapter);

                activity.pageState = 0;
            } else {
                activity.pageState = activity.currentPage;
            }
        }
    }
}
