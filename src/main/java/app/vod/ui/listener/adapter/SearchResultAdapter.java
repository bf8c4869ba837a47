/*
 * Binds search results into a poster grid using VodAdapter's layout and ItemHolder. Each row gets
 * a title, state text and a poster fetched by a Volley ImageLoader on the given request queue. The
 * default film image shows while loading and on error. The item list is a static field, so every
 * instance shares it and each constructor call replaces it.
 */
package app.vod.ui.listener.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.domain.VodDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果网格，海报经界面的请求队列加载
 */
public class SearchResultAdapter extends BaseAdapter {
    public static List<VodDataInfo> items = new ArrayList<VodDataInfo>();
    public LayoutInflater inflater;
    public ImageLoader imageLoader;

    public SearchResultAdapter(Context context, ArrayList<VodDataInfo> list, RequestQueue requestQueue) {
        items = list;
        inflater = LayoutInflater.from(context);
        // getBitmap always returns null and putBitmap stores nothing, so every bind sends a poster
        // request through the queue instead of reusing a decoded bitmap.
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return null;
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
            }
        });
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
        VodAdapter.ItemHolder holder;
        // A new row saves its holder as the view tag. A recycled row reads the tag back, which
        // skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.type_details_item, parent, false);
            holder = new VodAdapter.ItemHolder();
            holder.poster = (ImageView) convertView.findViewById(R.id.video_poster);
            holder.nameText = (TextView) convertView.findViewById(R.id.video_name);
            holder.stateText = (TextView) convertView.findViewById(R.id.video_state);
            convertView.setTag(holder);
        } else {
            holder = (VodAdapter.ItemHolder) convertView.getTag();
        }
        VodDataInfo info = items.get(position);
        // The same default drawable serves as both the placeholder and the error image.
        imageLoader.get(info.getPic(), ImageLoader.getImageListener(holder.poster,
                R.drawable.default_film_img, R.drawable.default_film_img));
        holder.nameText.setText(info.getTitle());
        holder.stateText.setText(info.getState());
        return convertView;
    }
}
