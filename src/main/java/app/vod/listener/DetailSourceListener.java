/*
 * Turns the checked radio button into a source index on the activity and redraws the episode list
 * for it.
 */
package app.vod.listener;

import android.widget.RadioGroup;

import com.drarimex.sjkj.vod.VodDetailsActivity;

//切换播放源
public class DetailSourceListener implements RadioGroup.OnCheckedChangeListener {
    public final VodDetailsActivity activity;

    public DetailSourceListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the button's position among the group's children, not its view id.
        activity.sourceId = group.indexOfChild(group.findViewById(checkedId));
        activity.showEpisodes();
    }
}
