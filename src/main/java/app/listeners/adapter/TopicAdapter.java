/*
 * Gallery adapter that shows one poster per VodDataInfo. It inflates topic_item rows and hands
 * each poster URL to Universal Image Loader. The list is held by reference, so a caller that
 * changes items must notify the adapter.
 */
package app.listeners.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.domain.VodDataInfo;

import java.util.ArrayList;

/**
 * 专题画廊：每项一张海报
 */
public class TopicAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<VodDataInfo> items;

    public TopicAdapter(Context context, ArrayList<VodDataInfo> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its image is rebound below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.topic_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.topic_item_image);
        // getPic supplies the image URL. Universal Image Loader must be initialised before
        // getInstance is used here.
        ImageLoader.getInstance().displayImage(items.get(position).getPic(), image);
        return convertView;
    }
}
