/*
 * List adapter that renders either installed apps (AppInfo with icon, title and package name) or
 * video albums (Album with poster, name and state). The showApps flag picks the mode, so every
 * item must be of the matching type or the cast in getView fails. Items are copied into the
 * adapter's own ArrayList at construction, so later adds or removes on the caller's list are not
 * seen. Rows are recycled through an ItemHolder kept as the view tag. Posters load asynchronously
 * through Universal Image Loader with the options built once in the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.vod.htkj.R;
import com.drarimex.sjkj.dao.bean.AppInfo;
import com.drarimex.sjkj.vod.db.Album;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter<T> extends BaseAdapter {
    public LayoutInflater inflater;
    public List<T> items;
    public ImageLoader imageLoader;
    public Boolean showApps;
    public ItemHolder holder;
    public DisplayImageOptions displayOptions;

    public ItemListAdapter(Context context, List<T> items,
                           ImageLoader imageLoader, Boolean showApps) {
        // A fresh list is filled here, so clearItems empties only the adapter's copy.
        this.items = new ArrayList<T>();
        this.items.addAll(items);
        this.imageLoader = imageLoader;
        this.showApps = showApps;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // default_film_img is shown while loading, for empty URIs and on failure. Images are
        // cached in memory and on disk, decoded as RGB_565, faded in over 300 ms, and the view is
        // reset first so a recycled row never shows an old poster.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_film_img)
                .showImageForEmptyUri(R.drawable.default_film_img)
                .showImageOnFail(R.drawable.default_film_img)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    /**
     * Empties the list in place but does not call notifyDataSetChanged; the view keeps its old
     * rows until that is called.
     */
    public void clearItems() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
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
        // The position doubles as the id, so ids change when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // showApps is a Boolean, so a null value throws on unboxing here.
        if (showApps) {
            // A row is inflated only when no recycled view is offered. The holder caches the
            // findViewById lookups so they run once per row view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.my_app_item, null);
                holder = new ItemHolder();
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.app_icon);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.app_title);
                holder.packageText = (TextView) convertView
                        .findViewById(R.id.packflag);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // The cast assumes app mode holds AppInfo items; an Album here throws
            // ClassCastException.
            AppInfo appInfo = (AppInfo) items.get(position);
            holder.icon.setImageDrawable(appInfo.getAppicon());
            holder.titleText.setText(appInfo.getAppname());
            holder.packageText.setText(appInfo.getApppack());
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.user_type_details_item, null);
                holder = new ItemHolder();
                holder.poster = (ImageView) convertView
                        .findViewById(R.id.user_video_poster);
                holder.stateText = (TextView) convertView
                        .findViewById(R.id.user_video_state);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.user_video_name);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            Album album = (Album) items.get(position);
            // Loading is asynchronous. Because displayOptions resets the view, the stub image
            // shows until the poster arrives.
            imageLoader.displayImage(album.getAlbumPic(),
                    holder.poster, displayOptions);
            holder.nameText.setText(album.getAlbumTitle());
            holder.stateText.setText(album.getAlbumState());
        }
        return convertView;
    }

    /**
     * Only the fields for the active mode are filled: icon, titleText and packageText for apps;
     * poster, stateText and nameText for albums.
     */
    public class ItemHolder {
        public ImageView poster;
        public ImageView icon;
        public TextView nameText;
        public TextView titleText;
        public TextView stateText;
        public TextView packageText;
    }

}
