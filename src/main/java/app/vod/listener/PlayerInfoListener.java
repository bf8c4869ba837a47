/*
 * Logs every player info code and reacts to two of them: 701 posts uiHandler message 17 and
 * removes playHandler message 5, while 702 posts uiHandler message 18 and sends message 5 again.
 */
package app.vod.listener;

import android.util.Log;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

//视频播放器中的状态监听
public final class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
    public final VideoPlayerActivity activity;

    public PlayerInfoListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInfo(IMediaPlayer player, int what, int arg2) {

        Log.e("状态", "" + what);
        if (what == 701) {
            activity.uiHandler.sendEmptyMessage(17);
            activity.playHandler.removeMessages(5);
        } else if (what == 702) {
            activity.uiHandler.sendEmptyMessage(18);
            activity.playHandler.sendEmptyMessage(5);
        }
        // Returning true reports every info code as handled, including ones with no branch.
        return true;
    }
}
