package app.vod.listener;

import android.widget.BaseAdapter;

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
        SearchActivity searchActivity;
        VodTypeInfo vodTypeInfo = (VodTypeInfo) response;
        if (vodTypeInfo != null && vodTypeInfo.getData() != null && vodTypeInfo.getData().size() > 0) {
            if (activity.vodList == null || activity.vodList.size() <= 0) {
                activity.pageCount = 1;
                activity.vodInfo = vodTypeInfo;
                vodTypeInfo.getPageindex();
                activity.vodInfo.getVideonum();
                activity.totalPages = activity.vodInfo.getTotalpage();

                ArrayList<VodDataInfo> arrayList = (ArrayList) vodTypeInfo.getData();
                if (arrayList != null && arrayList.size() > 0) {
                    activity.vodList = arrayList;
                    searchActivity = activity;
                    activity.searchAdapter = new SearchResultAdapter(searchActivity.context, searchActivity.vodList, activity.pendingRequests);
                    searchActivity = activity;
                    searchActivity.resultView.setAdapter(searchActivity.searchAdapter);
                }
            } else {
                activity.vodInfo = vodTypeInfo;

                ArrayList<VodDataInfo> arrayList = (ArrayList) vodTypeInfo.getData();

                if (arrayList != null && arrayList.size() > 0) {
                    activity.vodList.addAll(arrayList);

                    activity.pageCount = activity.vodList.size() / 30;
                    searchActivity = activity;
                    BaseAdapter baseAdapter = searchActivity.searchAdapter;
                    ArrayList<VodDataInfo> arrayList2 = searchActivity.vodList;

                    baseAdapter.getClass();
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }

                    SearchResultAdapter.items = arrayList2;
                    baseAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtils.showToast(activity.context, "亲，没有搜索到相关内容！", R.drawable.toast_err);
            searchActivity = activity;
            searchActivity.vodList = new ArrayList<>();
            searchActivity = activity;
            searchActivity.searchAdapter = new SearchResultAdapter(searchActivity.context, searchActivity.vodList, activity.pendingRequests);
            searchActivity = activity;
            searchActivity.resultView.setAdapter(searchActivity.searchAdapter);
        }
        activity.getClass();
        ToastUtils.hideLoading();
    }
}
