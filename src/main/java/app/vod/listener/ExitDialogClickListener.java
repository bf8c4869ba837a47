/*
 * Closes the player screen from a dialog button. Whichever button fires, the dialog is dismissed
 * first and then the video player activity is finished.
 */
package app.vod.listener;

import android.content.DialogInterface;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;

    public ExitDialogClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
