/*
 * Universal Image Loader callback for TopicActivity's poster. onLoadingStarted does nothing, while
 * the failed, complete and cancelled callbacks each run the same three steps on
 * activity.posterImage.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.drarimex.sjkj.TopicActivity;

import app.common.core.util.AppHelper;

/**
 * Whatever the outcome of a load, blurs the drawable posterImage currently holds through
 * AppHelper.blurBitmap with radius 60 and shows the result.
 */
public class ThumbnailLoadListener implements ImageLoadingListener {

    public final TopicActivity activity;

    public ThumbnailLoadListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        // If posterImage holds no drawable, nothing is blurred or replaced.
        Drawable d = activity.posterImage.getDrawable();
        if (d != null) {
            Bitmap bitmap = AppHelper.blurBitmap(AppHelper.drawableToBitmap(d), 60);
            activity.posterImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        Drawable d = activity.posterImage.getDrawable();
        if (d != null) {
            // The bitmap delivered by the loader is overwritten. What gets blurred is whatever
            // posterImage displays at this moment, not the bitmap argument.
            bitmap = AppHelper.blurBitmap(AppHelper.drawableToBitmap(d), 60);
            activity.posterImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        // Cancelling still blurs, so a poster left over from before the load ends up blurred too.
        Drawable d = activity.posterImage.getDrawable();
        if (d != null) {
            Bitmap bitmap = AppHelper.blurBitmap(AppHelper.drawableToBitmap(d), 60);
            activity.posterImage.setImageBitmap(bitmap);
        }
    }
}
