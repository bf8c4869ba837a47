/*
 * Saves the clicked TV station as a collected channel, then closes TvStationActivity. The starting
 * intent decides the slot and whether an existing row is replaced.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.TvStationActivity;
import com.drarimex.sjkj.dao.bean.TVSCollect;

import app.db.CollectDbHelper;

public class ChannelCollectListener implements AdapterView.OnItemClickListener {
    public final TvStationActivity activity;

    public ChannelCollectListener(TvStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TVSCollect collect = new TVSCollect();
        // position indexes stationInfos directly, so that list must stay in the same order as the
        // adapter's items.
        collect.setChannelname(activity.stationInfos.get(position)
                .getChannelname());
        collect.setChannelpic(activity.stationInfos.get(position)
                .getChannelpic());
        // A missing "index" extra gives -1, which is stored and, when updating, also used in the
        // where clause.
        collect.setTvindex(activity.getIntent().getIntExtra("index", -1));

        if (activity.getIntent().getBooleanExtra("isUpdate", false)) {
            CollectDbHelper.getInstance(activity.context).db.update(collect, "tvindex=" + collect.getTvindex());
        } else {
            CollectDbHelper.getInstance(activity.context).db.save(collect);
        }
        activity.finish();
    }
}
