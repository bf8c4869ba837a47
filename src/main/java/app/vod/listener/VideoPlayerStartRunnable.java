/*
 * Prepares the player through the playback task's activity, seeks to a saved position or start
 * time, starts the video and marks the state as preparing.
 */
package app.vod.listener;

import android.util.Log;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

public final class VideoPlayerStartRunnable implements Runnable {
    public final VideoPlayerActivity.PlaybackTask playerTask;

    public VideoPlayerStartRunnable(VideoPlayerActivity.PlaybackTask playerTask) {
        this.playerTask = playerTask;
    }

    @Override
    public final void run() {
        playerTask.activity.setupPlayback();
        // The seek rule is the same as on prepare: a positive seekPosition wins, otherwise
        // startTime seconds are multiplied by 1000, and "0" means no seek.
        if (playerTask.activity.seekPosition > 0) {
            playerTask.activity.videoView.seekTo(playerTask.activity.seekPosition);
        } else if (!playerTask.activity.startTime.equals("0")) {
            playerTask.activity.videoView.seekTo(Integer.parseInt(playerTask.activity.startTime) * 1000);
        }
        playerTask.activity.videoView.start();
        playerTask.activity.playerState = VideoPlayerActivity.PlayerState.PLAYER_PREPARING;
        Log.e("播放时长=", "" + playerTask.activity.videoView.getDuration());
    }
}
