/*
 * Keeps the player's seek bar and the video in step. Moving the bar updates the progress text, and
 * starting a drag removes playHandler message 5. Releasing the bar seeks the video, restarts the
 * hide timer and posts message 5 again.
 */
package app.vod.listener;

import android.util.Log;
import android.widget.SeekBar;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;

    public PlayerSeekBarListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.updateProgressText(activity.seekBar, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.playHandler.removeMessages(5);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.cancelHideTimer();
        activity.playHandler.sendEmptyMessageDelayed(7, 6000L);
        // 获取拖动后的进度
        int progress = seekBar.getProgress();
        // Progress is scaled by 1000 before seeking; progress 90 seeks to 90000.
        activity.videoView.seekTo(progress * 1000);
        Log.v("VideoPlayerActivity", "seek to " + progress);
        activity.playHandler.sendEmptyMessage(5);
    }
}
