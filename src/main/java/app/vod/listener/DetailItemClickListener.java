/*
 * Turns a tap in the related-item list into a reload of the same details screen. It builds a
 * detail link from the tapped entry's id, clears the activity's cached result and calls
 * loadDetail.
 */
package app.vod.listener;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.drarimex.sjkj.vod.domain.VodDataInfo;

import java.util.ArrayList;

/** Loads the detail page of the selected item. */
public class DetailItemClickListener implements AdapterView.OnItemClickListener {

    private final VodDetailsActivity activity;

    public DetailItemClickListener(VodDetailsActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        ArrayList<VodDataInfo> related = activity.vodList;
        if (related != null && related.size() > 0) {
            activity.nextLink = activity.siteUrl + "/api.php/Tv/vod/?ac=detail&ids="
                    + activity.vodList.get(index).getVod_id();
            // Clearing cachedResult first keeps loadDetail from reusing the previous item's data.
            activity.cachedResult = null;
            activity.loadDetail();
        }
    }
}
