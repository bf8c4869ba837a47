/*
 * Adapter for the category poster grid. Rows inflate the item layout once, keep their child views
 * in an ItemHolder tag, and are rebound with title, state and a poster from the universal image
 * loader. The list lives in a static field that each constructor overwrites, so all instances read
 * the most recently passed list.
 */
package app.vod.ui.listener.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.domain.VodDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表的海报网格
 */
public class VodAdapter extends BaseAdapter {
    public static List<VodDataInfo> items = new ArrayList<VodDataInfo>();
    public LayoutInflater inflater;

    public VodAdapter(Context context, ArrayList<VodDataInfo> list, int listMode) {
        items = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row the grid's layout params without attaching
            // it; the adapter view attaches it.
            convertView = inflater.inflate(R.layout.type_details_item, parent, false);
            holder = new ItemHolder();
            holder.poster = (ImageView) convertView.findViewById(R.id.video_poster);
            holder.nameText = (TextView) convertView.findViewById(R.id.video_name);
            holder.stateText = (TextView) convertView.findViewById(R.id.video_state);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        VodDataInfo info = items.get(position);
        // The universal image loader must be initialised before this runs; it fetches the poster
        // asynchronously into the holder's view.
        ImageLoader.getInstance().displayImage(info.getPic(), holder.poster);
        holder.nameText.setText(info.getTitle());
        holder.stateText.setText(info.getState());
        return convertView;
    }

    /**
     * Child views of one row, stored as its tag. SearchResultAdapter reuses this class with the
     * same layout ids.
     */
    public static class ItemHolder {
        public ImageView poster;
        public TextView nameText;
        public TextView stateText;
    }
}
