/*
 * Blurs the poster whenever the image loader finishes with it, whether it completed, failed or was
 * cancelled. Each time it converts the drawable that posterView currently holds to a bitmap, blurs
 * it through AppHelper with the value 60 and puts the result back into the view. The loading-start
 * callback does nothing.
 */
package app.vod.listener;

import android.graphics.Bitmap;
import android.view.View;

import app.common.core.util.AppHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.drarimex.sjkj.vod.VodDetailsActivity;

public class DetailPosterListener implements ImageLoadingListener {
    private final VodDetailsActivity activity;

    public DetailPosterListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Blurs the drawable that is already in the view, since a cancelled load supplies no
        // image.
        Bitmap blurBitmap = AppHelper.blurBitmap(AppHelper.drawableToBitmap(
                activity.posterView.getDrawable()), 60);
        activity.posterView.setImageBitmap(blurBitmap);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                   Bitmap loadedImage) {
        // loadedImage is ignored here; the blur reads the drawable back from posterView, the same
        // as the other two outcomes.
        Bitmap blurBitmap = AppHelper.blurBitmap(AppHelper.drawableToBitmap(
                activity.posterView.getDrawable()), 60);
        activity.posterView.setImageBitmap(blurBitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Bitmap blurBitmap = AppHelper.blurBitmap(AppHelper.drawableToBitmap(
                activity.posterView.getDrawable()), 60);
        activity.posterView.setImageBitmap(blurBitmap);
    }
}
