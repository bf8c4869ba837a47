/*
 * Adapter that shows each TVStationInfo as a single image tile. The image is fetched with Volley's
 * ImageLoader from AppConstants.BASE_URL plus the station's channel picture path. The caller's
 * list is kept by reference, not copied, so changes to it appear after notifyDataSetChanged. Rows
 * are recycled with a TvStationHolder stored as the view tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.vod.htkj.R;
import com.drarimex.sjkj.domain.TVStationInfo;

import app.user.v4.AppConstants;

import java.util.List;

public class TvStationAdapter extends BaseAdapter {

    public Context context;
    public ImageLoader imageLoader;
    public List<TVStationInfo> stations;
    public TvStationHolder holder;

    public TvStationAdapter(Context context, List<TVStationInfo> stations, ImageLoader loader) {
        this.context = context;
        this.stations = stations;
        this.imageLoader = loader;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new TvStationHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tvstation_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.tvs_item_img_iv);
            convertView.setTag(holder);
        } else {
            holder = (TvStationHolder) convertView.getTag();
        }
        // The picture path is appended to BASE_URL with no separator added, so one of the two must
        // supply the slash.
        String uri = AppConstants.BASE_URL + stations.get(position).getChannelpic();
        // Transparent is both the placeholder and the error image, so a failed load leaves an
        // empty tile. The image is requested at full size.
        imageLoader.get(uri, ImageLoader.getImageListener(holder.image, android.R.color.transparent, android.R.color.transparent));
        return convertView;
    }

    public class TvStationHolder {
        public ImageView image;
    }
}
