/*
 * Opens VodDetailsActivity for the clicked topic item, using the position as the index into
 * activity.vodList. The bundle carries the topic type, the fixed state label "专题" (topic), and a
 * detail link built from apiBaseUrl and the item's id.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.TopicActivity;
import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.drarimex.sjkj.vod.domain.VodDataInfo;

public class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private final TopicActivity activity;

    public TopicItemClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VodDataInfo vod = activity.vodList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("vodtype", activity.topicType); // 传值
        bundle.putString("vodstate", "专题"); // 传值
        // Example: an item with id 42 gives apiBaseUrl + "/api.php/Tv/vod/?ac=detail&ids=42".
        bundle.putString("nextlink", activity.apiBaseUrl + "/api.php/Tv/vod/?ac=detail&ids=" + vod.getId()); // 传值
        activity.openActivity(VodDetailsActivity.class, bundle);
    }
}
