/*
 * Reacts to the end of a video by choosing what to play next from flags on VideoPlayerActivity.
 * isNext, set for instance when an episode is picked from the menu, moves forward one episode.
 * isLast moves back one, and isPause, set on a decoder switch, only sends playHandler message 32.
 * With no flag set, playback advances unless the activity is being destroyed. Each move resets
 * seek and resume positions, mirrors the index into the static selectedIndex and posts uiHandler
 * messages 16, 17 and 19; running past the last episode stops the video and finishes the activity.
 */
package app.vod.listener;

import com.vod.htkj.R;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

import app.user.v4.ToastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

//视频播放完毕监听
public final class PlaybackCompletionListener implements IMediaPlayer.OnCompletionListener {
    public final VideoPlayerActivity activity;

    public PlaybackCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(IMediaPlayer player) {
        // notify must be called while holding playerLock's monitor, or it throws
        // IllegalMonitorStateException; it wakes at most one thread waiting on that lock.
        synchronized (activity.playerLock) {
            // 唤醒等待播放器的线程
            activity.playerLock.notify();
        }
        // The player is marked idle before any branch, so code checking PLAYER_IDLE sees it even
        // when the activity finishes below.
        activity.playerState = VideoPlayerActivity.PlayerState.PLAYER_IDLE;
        activity.playHandler.removeMessages(5);
        if (activity.isNext) {
            int nextIndex = activity.playIndex + 1;
            // Bounds check: with 5 episodes and playIndex 4, nextIndex is 5, so playback stops and
            // the activity finishes.
            if (activity.playList.size() > nextIndex) {
                activity.playIndex = nextIndex;
                VideoPlayerActivity.selectedIndex = activity.playIndex; // 同步全局变量最新值
                activity.seekPosition = 0;
                activity.resumePosition = 0;
                activity.uiHandler.sendEmptyMessage(16);
                activity.uiHandler.sendEmptyMessage(17);
                activity.uiHandler.sendEmptyMessage(19);
            } else {
                activity.videoView.stopPlayback();
                ToastUtils.showToast(
                        activity,
                        "已经是最后一集了！！！",
                        R.drawable.toast_smile);
                activity.finish();
            }

            // The flag is cleared whether or not another episode existed, so a later completion
            // takes another path unless the flag is set again.
            activity.isNext = false;

        } else if (activity.isLast) {
            activity.playHandler.removeMessages(5);
            int previousIndex = activity.playIndex - 1;
            // At index 0 there is no earlier episode, so nothing is played and only the flag is
            // cleared.
            if (previousIndex >= 0) {
                activity.playIndex = previousIndex;
                activity.seekPosition = 0;
                VideoPlayerActivity.selectedIndex = activity.playIndex;
                activity.resumePosition = 0;
                activity.uiHandler.sendEmptyMessage(16);
                activity.uiHandler.sendEmptyMessage(17);
                activity.uiHandler.sendEmptyMessage(19);

            }

            activity.isLast = false;
        } else {
            if (activity.isPause) {
                activity.playHandler.sendEmptyMessage(32);
                activity.isPause = false;
            } else {
                // 播放完毕时候关闭activity
                if (!activity.isDestroy) {
                    // Message 22 is sent before the bounds check, so it goes out even when the
                    // last episode has ended.
                    activity.playHandler.sendEmptyMessage(22);
                    int nextIndex = activity.playIndex + 1;
                    if (activity.playList.size() > nextIndex) {
                        activity.playIndex = nextIndex;
                        VideoPlayerActivity.selectedIndex = activity.playIndex;
                        activity.seekPosition = 0;
                        activity.resumePosition = 0;
                        activity.uiHandler.sendEmptyMessage(16);
                        activity.uiHandler.sendEmptyMessage(17);
                        activity.uiHandler.sendEmptyMessage(19);
                    } else {
                        activity.videoView.stopPlayback();
                        ToastUtils.showToast(activity, "已经是最后一集了！！！", R.drawable.toast_smile);
                        activity.finish();
                    }
                }
            }
        }
    }
}
