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
        VodTypeActivity activity = this.activity;
        VodTypeInfo vodTypeInfo = (VodTypeInfo) response;
        activity.getClass();
        ToastUtils.hideLoading();
        if (vodTypeInfo != null) {
            Log.v("devlog", "Vod用时==" + (System.currentTimeMillis() - activity.startTime));
            ArrayList<VodDataInfo> list = activity.vodList;
            if (list != null && list.size() > 0) {
                activity.vodInfo = vodTypeInfo;
                ArrayList<VodDataInfo> arrayList = (ArrayList) vodTypeInfo.getData();
                if (arrayList != null && arrayList.size() > 0) {
                    activity.vodList.addAll(arrayList);
                    activity.currentPage++;
                    VodAdapter vodAdapter = activity.vodAdapter;
                    ArrayList<VodDataInfo> arrayList2 = activity.vodList;
                    vodAdapter.getClass();
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    VodAdapter.items = arrayList2;
                    vodAdapter.notifyDataSetChanged();
                }
            } else {
                activity.currentPage = 1;
                activity.vodInfo = vodTypeInfo;
                vodTypeInfo.getPageindex();
                activity.vodInfo.getVideonum();
                StringBuilder str = new StringBuilder();
                str.append("共");
                str.append(activity.vodInfo.getVideonum());
                str.append("部");
                activity.countText.setText(str.toString());
                activity.totalPages = activity.vodInfo.getTotalpage();

                ArrayList<VodDataInfo> arrayList3 = (ArrayList) vodTypeInfo.getData();
                if (arrayList3 == null || arrayList3.size() <= 0) {
                    activity.pageState = 2;
                    VodAdapter.items.clear();
                    activity.vodAdapter.notifyDataSetChanged();
                } else {
                    activity.vodList = arrayList3;
                    activity.vodAdapter = new VodAdapter(activity.context, activity.vodList, activity.listMode);
                    activity.gridView.setAdapter(activity.vodAdapter);
                }
            }
        } else {
            ArrayList<VodDataInfo> list2 = activity.vodList;
            if (list2 == null || list2.size() <= 0) {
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
