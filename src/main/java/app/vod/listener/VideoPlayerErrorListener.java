package app.vod.listener;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class VideoPlayerErrorListener implements IMediaPlayer.OnErrorListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        VideoPlayerActivity activity = this.activity;
        synchronized (activity.playLock) {
            activity.playLock.notify();
        }
        activity.setPlayUrl(null);
        activity.state = VideoPlayerActivity.PlayerState.PLAYER_IDLE;
        activity.uiHandler.sendEmptyMessage(18);
        activity.controlHandler.removeMessages(5);
        activity.errorFlag = false;
        activity.controlHandler.sendEmptyMessage(22);
        if (activity.isSingleEpisode) {
            activity.controlHandler.sendEmptyMessage(32);
        } else if (activity.episodeList.size() > activity.currentEpisode + 1) {
            activity.controlHandler.sendEmptyMessage(25);
        } else {
            activity.controlHandler.sendEmptyMessage(3);
        }
        return true;
    }
}
