/*
 * Loads the player's corner logo through Volley's ImageLoader and shows logoView only once a real
 * bitmap arrives.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

//播放器角标
public class VideoLogoListener implements ImageLoader.ImageListener {
    public final VideoPlayerActivity activity;

    public VideoLogoListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // The null check skips the interim callback, so logoView keeps its earlier visibility
        // until the image exists. After an error it is never shown.
        if (bitmap != null) {
            activity.logoView.setImageBitmap(bitmap);
            activity.logoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
