/*
 * Plain stand-in for the ijkplayer renderer (tv.danmaku.ijk.media.player.IjkMediaPlayer); it
 * decodes and shows nothing. prepareAsync() GETs the data source on a background thread with the
 * headers it was given: a 2xx answer means prepared, with the duration taken from the
 * X-Content-Duration header (seconds); any other status or an I/O error is reported to onError.
 * While started, the position advances in real time (times the speed) and completion is reported
 * at the end. Callbacks arrive on the looper of the thread that made the player.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_ERROR_IO = -1004;

    private final Handler handler =
            new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private String path;
    private Map<String, String> headers;
    private volatile boolean released;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long position;
    private long startedAt;
    private float speed = 1.0f;
    private Timer timer;
    private int timerRound;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    /**
     * The info listener is stored but never called here, unlike ijkplayer, which reports events
     * such as buffering through onInfo.
     */
    private OnInfoListener onInfoListener;

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
    }

    @Override
    public void prepareAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String seconds = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    if (headers != null) {
                        for (Map.Entry<String, String> e : headers.entrySet()) {
                            conn.setRequestProperty(e.getKey(), e.getValue());
                        }
                    }
                    code = conn.getResponseCode();
                    seconds = conn.getHeaderField("X-Content-Duration");
                    conn.disconnect();
                } catch (IOException e) {
                    code = MEDIA_ERROR_IO;
                }
                final int status = code;
                final String durationHeader = seconds;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        if (status >= 200 && status < 300) {
                            // With no X-Content-Duration header, the duration stays 0, and start()
                            // then reports completion almost at once. ijkplayer instead reads the
                            // duration from the media itself.
                            duration = durationHeader == null ? 0 : (long) (Double.parseDouble(durationHeader) * 1000);
                            prepared = true;
                            if (onPreparedListener != null) {
                                onPreparedListener.onPrepared(IjkMediaPlayer.this);
                            }
                        } else if (onErrorListener != null) {
                            onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, status);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        startedAt = System.currentTimeMillis();
        playing = true;
        scheduleCompletion();
    }

    @Override
    public void stop() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            cancelTimer();
        }
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        released = true;
    }

    @Override
    public void seekTo(long msec) {
        // The stub moves the position at once, clamped to 0 through the duration, with no
        // seek-complete event. ijkplayer seeks asynchronously.
        position = Math.max(0, Math.min(msec, duration));
        startedAt = System.currentTimeMillis();
        if (playing) {
            scheduleCompletion();
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((System.currentTimeMillis() - startedAt) * speed);
        return Math.min(now, duration);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setSpeed(float speed) {
        position = getCurrentPosition();
        startedAt = System.currentTimeMillis();
        this.speed = speed;
        if (playing) {
            scheduleCompletion();
        }
    }

    private void scheduleCompletion() {
        cancelTimer();
        final int round = timerRound;
        long delay = (long) Math.ceil((duration - position) / speed);
        timer = new Timer("IjkMediaPlayer", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!playing || released || round != timerRound) {
                            return;
                        }
                        position = duration;
                        playing = false;
                        cancelTimer();
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(IjkMediaPlayer.this);
                        }
                    }
                });
            }
        }, Math.max(0, delay));
    }

    private void cancelTimer() {
        timerRound++;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
