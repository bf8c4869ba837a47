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

    /**
     * Handles the end of a clip in three modes: an explicit next-episode request (isNext), an
     * explicit previous-episode request (isLast), or a plain completion. Each flag is cleared once
     * it has been acted on.
     */
    @Override
    public final void onCompletion(IMediaPlayer player) {
        VideoPlayerActivity act = this.activity;
        // notify() needs playerLock to be held, or it throws IllegalMonitorStateException. It
        // wakes only one waiting thread.
        synchronized (act.playerLock) {
            // 唤醒等待播放器的线程
            act.playerLock.notify();
        }
        // The state goes to idle before any branch runs. The menu listener only calls playEpisode
        // when the state is not idle.
        act.playerState = VideoPlayerActivity.PlayerState.PLAYER_IDLE;
        act.playHandler.removeMessages(5);
        String str =
                "isNext="
                        + act.isNext
                        + ".....isLast="
                        + act.isLast
                        + "....isPause="
                        + act.isPause
                        + "....isDestroy="
                        + act.isDestroy;

        if (act.isNext) {
            int i = act.playIndex + 1;
            int size = act.playList.size();
            // Bounds check: with 5 episodes and playIndex 4, i is 5, so playback stops and the
            // activity finishes.
            if (size > i) {
                act.playIndex = i;
                VideoPlayerActivity.selectedIndex = act.playIndex; // 同步全局变量最新值
                act.seekPosition = 0;
                act.resumePosition = 0;
                act.uiHandler.sendEmptyMessage(16);
                act.uiHandler.sendEmptyMessage(17);
                act.uiHandler.sendEmptyMessage(19);
            } else {
                act.videoView.stopPlayback();
                ToastUtils.showToast(
                        act,
                        "已经是最后一集了！！！",
                        R.drawable.toast_smile);
                act.finish();
            }

            act.isNext = Boolean.FALSE;

        } else if (act.isLast) {
            act.playHandler.removeMessages(5);
            int i = act.playIndex - 1;
            // A previous-episode request at index 0 changes nothing but the flag, and the player
            // stays idle.
            if (i >= 0) {
                act.playIndex = i;
                act.seekPosition = 0;
                VideoPlayerActivity.selectedIndex = act.playIndex;
                act.resumePosition = 0;
                act.uiHandler.sendEmptyMessage(16);
                act.uiHandler.sendEmptyMessage(17);
                act.uiHandler.sendEmptyMessage(19);

            }

            act.isLast = Boolean.FALSE;
        } else {
            // A completion while isPause is set (the decoder switch in the menu sets it) sends
            // message 32 and does not advance the episode.
            if (act.isPause) {
                act.playHandler.sendEmptyMessage(32);
                act.isPause = Boolean.FALSE;
            } else {
                // 播放完毕时候关闭activity
                if (!act.isDestroy) {
                    // A plain completion advances like the isNext branch, unless the activity is
                    // being destroyed.
                    act.playHandler.sendEmptyMessage(22);
                    int i = act.playIndex + 1;
                    int size = act.playList.size();
                    if (size > i) {
                        act.playIndex = i;
                        VideoPlayerActivity.selectedIndex = act.playIndex;
                        act.seekPosition = 0;
                        act.resumePosition = 0;
                        act.uiHandler.sendEmptyMessage(16);
                        act.uiHandler.sendEmptyMessage(17);
                        act.uiHandler.sendEmptyMessage(19);
                    } else {
                        act.videoView.stopPlayback();
                        ToastUtils.showToast(act, "已经是最后一集了！！！", R.drawable.toast_smile);
                        act.finish();
                    }
                }
            }
        }
    }
}
