/*
 * Hides the player's controller and then all its panels on a click, the same calls
 * PlayerGestureListener makes on a long press.
 */
package app.vod.listener;

import android.view.View;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

public class PlayerClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public PlayerClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideController();
        activity.hideAllPanels();
    }
}
