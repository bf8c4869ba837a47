package app.vod.listener;

import android.util.Log;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class VideoPlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        VideoPlayerActivity activity = this.activity;
        activity.isPrepared = true;
        String[] split = activity.rawUrl.split("url=");
        activity.setPlayUrl(split[0]);
        Log.v("VideoPlayerActivity", "截取之前的数据---" + split[0]);
        activity.playerState = VideoPlayerActivity.PlayerState.PLAYER_PREPARED;
        activity.uiHandler.sendEmptyMessage(18);
        activity.uiHandler.sendEmptyMessage(20);
        activity.playHandler.sendEmptyMessage(5);
        int x = activity.seekPosition;
        if (x > 0) {
            activity.videoView.seekTo(x);
        } else if (!activity.startTime.equals("0")) {
            activity.videoView.seekTo(Integer.parseInt(activity.startTime) * 1000);
        }
        if (activity.skipKeyword != null && activity.playUrl.contains(activity.skipKeyword)) {
            activity.videoView.start();
            return;
        }
        int duration = activity.videoView.getDuration();
        String s1 = activity.minDurationMinutes;
        if (s1 == null || s1.equals("")) {
            String s = activity.lowerDurationMinutes;
            if (s == null || s.equals("")) {
                return;
            }
            if (duration < Integer.parseInt(activity.lowerDurationMinutes) * 60 * 1000) {
                activity.videoView.stopPlayback();
                activity.playFailed();
                return;
            }
        } else if (duration < Integer.parseInt(activity.minDurationMinutes) * 60 * 1000) {
            activity.videoView.stopPlayback();
            activity.playFailed();
            return;
        } else {
            String s = activity.lowerDurationMinutes;
            if (s == null || s.equals("")) {
                return;
            }
            if (duration < Integer.parseInt(activity.lowerDurationMinutes) * 60 * 1000) {
                activity.videoView.stopPlayback();
                activity.playFailed();
                return;
            }
        }
        activity.videoView.start();
    }
}
