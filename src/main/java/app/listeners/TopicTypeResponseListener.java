/*
 * Receives the parsed topic listing from Volley. Its data replaces activity.vodList, and a new
 * TopicAdapter over that list is set on the gallery. A null response keeps the old list and
 * adapter. The click and selection listeners index this same vodList by position.
 */
package app.listeners;

import com.android.volley.Response;
import com.drarimex.sjkj.TopicActivity;
import com.drarimex.sjkj.vod.domain.VodDataInfo;
import com.drarimex.sjkj.vod.domain.VodTypeInfo;

import java.util.ArrayList;

import app.listeners.adapter.TopicAdapter;

public class TopicTypeResponseListener implements Response.Listener {
    private final TopicActivity activity;

    public TopicTypeResponseListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        VodTypeInfo responseValue = (VodTypeInfo)response;
        if (responseValue != null){
            activity.vodList = (ArrayList<VodDataInfo>) responseValue.getData();
            activity.topicAdapter = new TopicAdapter(activity.context, activity.vodList);
            activity.gallery.setAdapter(activity.topicAdapter);
        }
    }
}
