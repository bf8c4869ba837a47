/*
 * Handles a player error. It wakes any thread waiting on playerLock, clears the play URL, sets the
 * state back to idle and posts handler messages that decide what plays next.
 */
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
        synchronized (activity.playerLock) {
            activity.playerLock.notify();
        }
        activity.setPlayUrl(null);
        activity.playerState = VideoPlayerActivity.PlayerState.PLAYER_IDLE;
        activity.uiHandler.sendEmptyMessage(18);
        activity.playHandler.removeMessages(5);
        activity.errorFlag = false;
        activity.playHandler.sendEmptyMessage(22);
        // The next message depends on the episode list: a single episode, another entry after
        // playIndex, or the end of the list each post a different playHandler message.
        if (activity.isSingleEpisode) {
            activity.playHandler.sendEmptyMessage(32);
        } else if (activity.playList.size() > activity.playIndex + 1) {
            activity.playHandler.sendEmptyMessage(25);
        } else {
            activity.playHandler.sendEmptyMessage(3);
        }
        // Returning true tells the player that this listener has handled the error.
        return true;
    }
}
