/*
 * Image callback that puts a loaded bitmap into HomeActivity.logoImage. Failures are only logged
 * under the HomeActivity tag, so the logo keeps whatever it showed before.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.drarimex.sjkj.HomeActivity;

/*
 * 首页 logo加载完成后显示
 */
public final class HomeLogoListener implements ImageLoader.ImageListener {

    public final HomeActivity activity;

    public HomeLogoListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // 加载中先回调一次空图
        Bitmap bitmap = response.getBitmap();
        // Skipping null keeps the current image in place instead of clearing the view.
        if (bitmap != null) {
            activity.logoImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("HomeActivity", "onErrorResponse: " + error);
    }
}
