/*
 * Keeps the poster and title in step with the gallery selection. The selected position indexes
 * vodList. That item's picture URL is loaded into posterImage with the activity's display options
 * and a ThumbnailLoadListener, and its title is put into nameText. When nothing is selected,
 * nothing changes.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.TopicActivity;

public class TopicSelectionListener implements AdapterView.OnItemSelectedListener {
    private final TopicActivity activity;

    public TopicSelectionListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.imageLoader.displayImage(activity.vodList.get(position).getPic(), activity.posterImage,
                activity.displayOptions, new ThumbnailLoadListener(activity));
        activity.nameText.setText(activity.vodList.get(position).getTitle());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 未选择项时
    }
}
