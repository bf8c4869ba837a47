/*
 * Sets a downloaded wallpaper as the background of HomeActivity.mainLayout. The bitmap is wrapped
 * in a BitmapDrawable bound to the activity's resources, so it is scaled for the screen density. A
 * null bitmap, which ImageLoader may pass before the download ends, leaves the background
 * unchanged, and errors are only logged.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.drarimex.sjkj.HomeActivity;

/*
 * 壁纸加载完成后设为首页背景
 */
public final class HomeWallpaperListener implements ImageLoader.ImageListener {

    public final HomeActivity activity;

    public HomeWallpaperListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            activity.mainLayout.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("HomeActivity", "onErrorResponse: " + error);
    }
}
