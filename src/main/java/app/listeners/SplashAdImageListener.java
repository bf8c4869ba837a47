/*
 * Receives the splash advert bitmap from Volley's ImageLoader and shows it in the activity's
 * adImage. A failed load is only logged, so the splash keeps running without an image.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.drarimex.sjkj.SplashActivity;

/*
 * 启动广告图加载完成后显示
 */
public final class SplashAdImageListener implements ImageLoader.ImageListener {

    public final SplashActivity activity;

    public SplashAdImageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // 加载中先回调一次空图
        Bitmap bitmap = response.getBitmap();
        // Skipping null leaves adImage showing whatever it had, rather than clearing it during the
        // interim callback.
        if (bitmap != null) {
            activity.adImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "onErrorResponse: " + error);
    }
}
