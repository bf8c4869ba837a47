/*
 * Adapter that shows each WallpaperInfo as an image tile, reusing the tvstation_item layout and
 * its single ImageView. The image loader is taken from Config.AppHelper rather than passed in.
 * Each URL is AppConstants.BASE_URL plus the wallpaper's skin path. The caller's list is held by
 * reference, and rows are recycled through a WallpaperHolder kept in the view tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.common.core.config.Config;

import com.android.volley.toolbox.ImageLoader;
import com.vod.htkj.R;
import com.drarimex.sjkj.domain.WallpaperInfo;

import app.user.v4.AppConstants;

import java.util.List;

public class WallpaperAdapter extends BaseAdapter {

    public Context context;
    public ImageLoader imageLoader;
    public List<WallpaperInfo> wallpapers;
    public WallpaperHolder holder;

    public WallpaperAdapter(Context context, List<WallpaperInfo> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
        // The loader is fetched once here, so every row shares whatever cache that helper's loader
        // holds.
        this.imageLoader = Config.AppHelper.getImageLoader();
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new WallpaperHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tvstation_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.tvs_item_img_iv);
            convertView.setTag(holder);
        } else {
            holder = (WallpaperHolder) convertView.getTag();
        }
        // The skin path is joined to BASE_URL as is, with no slash inserted between them.
        String uri = AppConstants.BASE_URL + wallpapers.get(position).getSkinpath();
        // The 201 and 150 arguments are Volley's maximum width and height, so large bitmaps are
        // scaled down to fit within 201 by 150 pixels. Transparent is shown while loading and on
        // error.
        imageLoader.get(uri,
                ImageLoader.getImageListener(holder.image, android.R.color.transparent, android.R.color.transparent),
                201,
                150);
        return convertView;
    }

    public class WallpaperHolder {
        public ImageView image;
    }
}
