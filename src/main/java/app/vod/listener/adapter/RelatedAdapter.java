/*
 * Fills the detail screen's related-video list from VodDataInfo items. Each row shows the title
 * and has the universal image loader put the poster into the row's ImageView. The list is held as
 * given, not copied into the adapter.
 */
package app.vod.listener.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarimex.sjkj.vod.domain.VodDataInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vod.htkj.R;

import java.util.List;

/** 详情页的相关影片 */
public class RelatedAdapter extends BaseAdapter {
    public final Context context;
    public final List<VodDataInfo> items;

    public RelatedAdapter(Context context, List<VodDataInfo> items) {
        this.context = context;
        this.items = items;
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
        // A row is inflated only when no recycled view is passed in. Child views are looked up by
        // id on every call because no holder is kept.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.details_recommend_item, null);
        }
        VodDataInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.details_recommend_name)).setText(info.getTitle());
        // The poster loads asynchronously, so the row is returned before the image arrives.
        ImageLoader.getInstance().displayImage(info.getPic(),
                (ImageView) convertView.findViewById(R.id.details_recommend_poster));
        return convertView;
    }
}
