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
        VideoPlayerActivity.PlaybackTask playerTask = this.playerTask;
        VideoPlayerActivity activity = playerTask.activity;
        activity.setupPlayback();
        if (playerTask.activity.seekPosition > 0) {
            playerTask.activity.videoView.seekTo(playerTask.activity.seekPosition);
        } else if (!playerTask.activity.startTime.equals("0")) {
            VideoPlayerActivity activity2 = playerTask.activity;
            activity2.videoView.seekTo(Integer.parseInt(activity2.startTime) * 1000);
        }
        playerTask.activity.videoView.start();
        playerTask.activity.playerState = VideoPlayerActivity.PlayerState.PLAYER_PREPARING;
        Log.e("播放时长=", "" + playerTask.activity.videoView.getDuration());
    }
}
