/*
 * Runs when the player has finished preparing. It records the prepared state, trims the play URL,
 * seeks to any saved start point and then checks whether the stream is long enough. A stream
 * shorter than a configured minimum is stopped and reported through playFailed.
 */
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
        activity.isPrepared = true;
        // Everything from the first url= onward is dropped, so a.m3u8?url=b keeps a.m3u8?. When
        // there is no url=, the whole rawUrl is kept.
        String[] split = activity.rawUrl.split("url=");
        activity.setPlayUrl(split[0]);
        Log.v("VideoPlayerActivity", "截取之前的数据---" + split[0]);
        activity.playerState = VideoPlayerActivity.PlayerState.PLAYER_PREPARED;
        activity.uiHandler.sendEmptyMessage(18);
        activity.uiHandler.sendEmptyMessage(20);
        activity.playHandler.sendEmptyMessage(5);
        // A positive seekPosition is passed to seekTo unchanged and takes priority. Otherwise
        // startTime is read as seconds, so 90 becomes a seek to 90000; "0" means no seek.
        int seekPosition = activity.seekPosition;
        if (seekPosition > 0) {
            activity.videoView.seekTo(seekPosition);
        } else if (!activity.startTime.equals("0")) {
            activity.videoView.seekTo(Integer.parseInt(activity.startTime) * 1000);
        }
        // A URL containing skipKeyword starts at once, without the duration check.
        if (activity.skipKeyword != null && activity.playUrl.contains(activity.skipKeyword)) {
            activity.videoView.start();
            return;
        }
        // Both limits are given in minutes and compared in milliseconds, so 5 becomes 300000.
        // minDurationMinutes is checked before lowerDurationMinutes, and a null or empty limit is
        // skipped. If lowerDurationMinutes is unset, the method returns before the start call at
        // the end.
        int duration = activity.videoView.getDuration();
        String minDuration = activity.minDurationMinutes;
        if (minDuration == null || minDuration.equals("")) {
            String lowerDuration = activity.lowerDurationMinutes;
            if (lowerDuration == null || lowerDuration.equals("")) {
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
            String lowerDuration = activity.lowerDurationMinutes;
            if (lowerDuration == null || lowerDuration.equals("")) {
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
