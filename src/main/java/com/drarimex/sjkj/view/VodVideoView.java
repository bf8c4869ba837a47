/*
 * Wraps one IjkMediaPlayer at a time inside a SurfaceView. setVideoPath releases any previous
 * player, builds a new one with merged headers and the current speed, and prepares it
 * asynchronously. The prepared flag gates every query and command; start and seekTo called early
 * are stored in startWhenPrepared and seekWhenPrepared and replayed by the internal prepared
 * callback. Outer listeners live in fields and are reached through wrapper callbacks, except the
 * info listener, which is handed to the player when it is opened. onMeasure shrinks the view for
 * the 4:3 and 16:9 modes.
 */
package com.drarimex.sjkj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器视图：驱动 IjkMediaPlayer。start/seekTo 在准备好之前调用时，准备好后再执行。
 */
public class VodVideoView extends SurfaceView {
    private IMediaPlayer mediaPlayer;
    private String path;
    private Map<String, String> headers;
    private String userAgent;
    /**
     * True only between the player's prepared callback and the next release. getDuration,
     * getCurrentPosition, isPlaying, start and seekTo all check it.
     */
    private boolean prepared;
    /**
     * Set by start and cleared by completion, error and stopPlayback. A release inside
     * setVideoPath leaves it set, so after an earlier start a new path begins playing on its own
     * once prepared.
     */
    private boolean startWhenPrepared;
    /**
     * Milliseconds to seek to once prepared. 0 means no pending seek, and only the last early
     * seekTo is kept.
     */
    private int seekWhenPrepared;
    /**
     * Kept so every newly opened player gets the same speed.
     */
    private float speed = 1.0f;
    /**
     * Starts at 0, so setDecode(0) on a fresh view returns at once.
     */
    private int decode;
    /**
     * Starts at 3, the full-box mode, so onMeasure fills the measured space until setAspectRatio
     * picks 1 or 2.
     */
    private int aspectRatio = 3;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public VodVideoView(Context context) {
        super(context);
    }

    public VodVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVideoPath(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
        // Clears a seek left over from the previous video. To resume at a position, call seekTo
        // after this method, while the new player is still preparing.
        seekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        // Drops the previous player first, so the view never holds two native players.
        release();
        Map<String, String> h = new HashMap<String, String>();
        if (headers != null) {
            h.putAll(headers);
        }
        // Added after the caller's headers, so userAgent replaces a "User-Agent" entry with
        // exactly that key. Keys that differ only in case stay side by side, because HashMap keys
        // are case-sensitive.
        if (userAgent != null) {
            h.put("User-Agent", userAgent);
        }
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Set before the outer listener runs, so getDuration and getCurrentPosition inside
                // that listener already report real values instead of -1 and 0.
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                // 监听器里可能已经停止播放
                if (mp != mediaPlayer) {
                    // Returning here keeps the pending seek and start from reaching a released
                    // player. Values still pending are left for whatever player is opened next.
                    return;
                }
                // The seek runs before start so playback begins at the stored position. For
                // example, a stored 90000 seeks to 1:30 before starting.
                if (seekWhenPrepared > 0) {
                    mp.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Cleared so a player opened later waits for a new start call instead of starting
                // by itself.
                startWhenPrepared = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                startWhenPrepared = false;
                // Reports the error as handled only when an outer listener exists and itself
                // returns true.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        // The info listener is read only here, so setOnInfoListener must come before setVideoPath
        // to reach the current player. The other listeners go through the wrappers above and take
        // effect at once.
        mediaPlayer.setOnInfoListener(onInfoListener);
        mediaPlayer.setSpeed(speed);
        // The merged map is never null, even when no headers or agent were given.
        mediaPlayer.setDataSource(path, h);
        mediaPlayer.prepareAsync();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset even when no player existed, so queries fall back to -1 and 0 until the next
        // prepared callback.
        prepared = false;
    }

    public void start() {
        // Recorded first so a start issued while preparing is carried out by the prepared
        // callback.
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            // Before preparation only the latest position is kept; the prepared callback ignores a
            // value of 0 or less.
            seekWhenPrepared = msec;
        }
    }

    public int getDuration() {
        // -1 signals that no prepared player exists. The player's long value is narrowed to int
        // milliseconds.
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        // 0 before preparation, so a caller cannot tell "not prepared" from "at the start".
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        // Cleared first so a later reopen does not start by itself. release then nulls the player
        // and resets prepared, so every query reads as idle.
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        release();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    /**
     * 0 软解码，1 硬解码。换解码器时当前播放结束（报完成），由界面按新解码器重新打开。
     */
    public void setDecode(int decode) {
        if (this.decode == decode) {
            return;
        }
        // Stored even when no player is prepared; only a prepared player is torn down.
        this.decode = decode;
        if (mediaPlayer != null && prepared) {
            // Posted to the view's message queue, so the teardown runs after the current call
            // returns rather than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    // Captured before stopPlayback because stopPlayback nulls mediaPlayer; the
                    // completion listener then receives this released player.
                    IMediaPlayer mp = mediaPlayer;
                    stopPlayback();
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });
        }
    }

    /** 0 原始比例，1 4:3，2 16:9，3 默认全屏 */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Makes onMeasure run again with the new mode.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize takes the spec's size for EXACTLY and AT_MOST and
        // gives 0 when the spec is unspecified.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Only modes 1 and 2 shrink one side; modes 0 and 3 keep the whole measured box.
        if (aspectRatio == 1 || aspectRatio == 2) {
            float ratio = aspectRatio == 1 ? 4f / 3f : 16f / 9f;
            // The side that is too long is cut. In a 1920x1080 box, 4:3 gives 1080 * 4/3 = 1440 <
            // 1920, so width becomes 1440 and height stays 1080. In a 1280x1024 box, 16:9 keeps
            // width 1280 and cuts height to 1280 / (16/9) = 720.
            if (width > height * ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }
}
