/*
 * Plays one album's episodes in a VodVideoView and drives the controller bar, option menu and
 * watch history. The episode list arrives as a sticky EventBus event. uiHandler then updates the
 * title, shows the loading view and calls startPlay, which either starts a PlaybackTask thread
 * directly or first resolves the address through parseLink with Volley. PlaybackTask blocks on
 * playerLock until playerState is idle or three seconds pass, then posts the start to the main
 * thread. Settings read from prefs in onCreate become static menu indices shared with the menu and
 * key listeners.
 */
package com.drarimex.sjkj.vod;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.drarimex.sjkj.BaseActivity;
import com.drarimex.sjkj.dao.bean.MessageEvent;
import com.drarimex.sjkj.vod.db.Album;
import com.drarimex.sjkj.vod.domain.VodUrl;
import com.drarimex.sjkj.view.VodVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vod.htkj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.common.core.util.AppHelper;
import app.listeners.PlayerErrorListener;
import app.listeners.VideoUrlResponseListener;
import app.user.v4.ToastUtils;
import app.vod.listener.ExitDialogClickListener;
import app.vod.listener.FeedbackDialogClickListener;
import app.vod.listener.PlaybackCompletionListener;
import app.vod.listener.PlayerClickListener;
import app.vod.listener.PlayerGestureListener;
import app.vod.listener.PlayerInfoListener;
import app.vod.listener.PlayerLoadErrorListener;
import app.vod.listener.PlayerMenuItemClickListener;
import app.vod.listener.PlayerSeekBarListener;
import app.vod.listener.VideoPlayerErrorListener;
import app.vod.listener.VideoPlayerKeyListener;
import app.vod.listener.VideoPlayerPreparedListener;
import app.vod.listener.VideoPlayerStartRunnable;
import app.vod.listener.VideoPlayerUrlResponseListener;
import app.vod.listener.adapter.PlayerOptionAdapter;
import app.vod.main.data.dao.AlbumDao;

/**
 * 播放器。剧集列表经 EventBus（粘性 SEND_VIDEO_LIST）到达后开始播放；播放地址经 parseLink 解析。
 * uiHandler: 16 换集界面, 17 显示加载, 18 隐藏加载, 19 播放 playIndex, 20 准备好, 24 关闭菜单。
 * playHandler: 3 播放失败对话框, 5 进度, 7 隐藏控制栏, 22 写观看记录, 25 下一集, 32 重播本集。
 */
public class VideoPlayerActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Static, so these indices are shared with the listener classes and outlive the activity
     * instance. selectedIndex follows playIndex on every episode change.
     */
    public static int selectedIndex;
    public static int menuType;
    public static int speedIndex;
    public static int jumpIndex;
    public static int decodeIndex;
    public static int ratioIndex;
    public static int playPreference;

    /**
     * PlaybackTask checks only PLAYER_IDLE; any other value makes it wait.
     */
    public enum PlayerState {
        PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
    }

    /** 等上一个播放器结束（完成或出错时 notify），再在界面线程开始播放 */
    public static class PlaybackTask implements Runnable {
        public final VideoPlayerActivity activity;

        public PlaybackTask(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            synchronized (activity.playerLock) {
                if (activity.playerState != PlayerState.PLAYER_IDLE) {
                    try {
                        // wait releases playerLock while blocked, so a notify on the same lock
                        // ends the wait early. After 3000 ms the task goes on anyway.
                        activity.playerLock.wait(3000);
                    } catch (InterruptedException e) {
                        // An interrupt abandons the start; nothing is posted.
                        return;
                    }
                }
            }
            // The task runs on a background thread, so the start is posted to the main thread,
            // which owns the views.
            activity.uiHandler.post(new VideoPlayerStartRunnable(this));
        }
    }

    /** 影片分类：类型代码和名称（反馈用） */
    public static class VodCategory {
        public final String type;
        public final String name;

        public VodCategory(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * playerLock is the monitor PlaybackTask waits on. playerState is volatile so that background
     * thread sees state changes made on the main thread.
     */
    public final Object playerLock = new Object();
    public volatile PlayerState playerState = PlayerState.PLAYER_IDLE;
    /**
     * Empty until the sticky event replaces it.
     */
    public List<VodUrl> playList = new ArrayList<VodUrl>();
    public int playIndex;
    public VodVideoView videoView;
    public boolean inMenuRoot;
    public boolean inSubMenu;
    public ListView menuListView;
    public PopupWindow optionDialog;
    public boolean isNext;
    public boolean isLast;
    public boolean isPause;
    public boolean isDestroy;
    public boolean selectedFromMenu;
    public boolean controllerShown;
    public boolean errorFlag;
    public boolean isSingleEpisode;
    public boolean isPrepared;
    public int decodeMode;
    public int resumePosition;
    /**
     * Milliseconds the next playback should start from: the intent's collectionTime at first,
     * resumePosition on a replay, and 0 on an episode change.
     */
    public int seekPosition;
    public String rawUrl;
    public String playUrl;
    /**
     * Seconds to skip at the start, as a string taken from the jump preference.
     */
    public String startTime = "0";
    public String skipKeyword;
    public String minDurationMinutes;
    public String lowerDurationMinutes;
    public String videoName;
    public String playNumber;
    public String vodType;
    public String vodState;
    public String albumPic;
    public String videoId;
    public String nextLink;
    public String parseLink;
    /**
     * Arrays.asList gives a fixed-size list, so entries can be replaced but not added or removed.
     */
    public List<VodCategory> typeList = Arrays.asList(new VodCategory("MOVIE", "电影"),
            new VodCategory("TVPLAY", "电视剧"), new VodCategory("TVSHOW", "综艺"),
            new VodCategory("COMIC", "动漫"));
    public EditText feedbackInput;
    public RequestQueue pendingRequests;
    public ImageLoader imageLoader;
    public AlbumDao albumDao;
    public GestureDetector gestureDetector;
    public SeekBar seekBar;
    public PlayerSeekBarListener seekBarListener;
    public TextView nameText;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public View controller;
    public View loadingView;
    public ImageView logoView;

    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 16:
                    // Resets the title, progress and total time for the episode at playIndex
                    // before it loads.
                    playNumber = playList.get(playIndex).getName();
                    nameText.setText(videoName + " " + playNumber);
                    seekBar.setProgress(0);
                    totalTimeText.setText(formatTime(0));
                    break;
                case 17:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 19:
                    startPlay();
                    break;
                case 20:
                    // Duration is in milliseconds but the bar works in seconds; for example,
                    // 5400000 ms gives a max of 5400.
                    int duration = videoView.getDuration();
                    seekBar.setMax(duration / 1000);
                    totalTimeText.setText(formatTime(duration));
                    showController();
                    // Hides the controller six seconds after preparation unless cancelHideTimer
                    // removes the message first.
                    playHandler.sendEmptyMessageDelayed(7, 6000L);
                    saveHistory();
                    break;
                case 24:
                    optionDialog.dismiss();
                    break;
            }
        }
    };

    public Handler playHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    showFailDialog();
                    break;
                case 5:
                    seekBar.setProgress(videoView.getCurrentPosition() / 1000);
                    // Reschedules itself every second; only removing message 5, or all messages,
                    // stops the loop.
                    sendEmptyMessageDelayed(5, 1000L);
                    break;
                case 7:
                    hideController();
                    break;
                case 22:
                    saveHistory();
                    break;
                case 25:
                    // Moves to the following episode and clears both positions so it starts from
                    // the beginning. Then 16, 17 and 19 run in that order: title first, loading
                    // view next, playback last.
                    playIndex++;
                    selectedIndex = playIndex;
                    seekPosition = 0;
                    resumePosition = 0;
                    uiHandler.sendEmptyMessage(16);
                    uiHandler.sendEmptyMessage(17);
                    uiHandler.sendEmptyMessage(19);
                    break;
                case 32:
                    // Replays the current episode from the last saved position.
                    seekPosition = resumePosition;
                    uiHandler.sendEmptyMessage(17);
                    uiHandler.sendEmptyMessage(19);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        Intent intent = getIntent();
        albumPic = intent.getStringExtra("albumPic");
        vodType = intent.getStringExtra("vodtype");
        vodState = intent.getStringExtra("vodstate");
        videoId = intent.getStringExtra("videoId");
        nextLink = intent.getStringExtra("nextlink");
        videoName = intent.getStringExtra("vodname");
        parseLink = intent.getStringExtra("parseLink");
        minDurationMinutes = intent.getStringExtra("videoDuration");
        skipKeyword = intent.getStringExtra("antistop");
        lowerDurationMinutes = intent.getStringExtra("time");
        // playIndex picks the starting episode and collectionTime a start position in
        // milliseconds; both default to 0.
        playIndex = intent.getIntExtra("playIndex", 0);
        seekPosition = intent.getIntExtra("collectionTime", 0);
        selectedIndex = playIndex;
        albumDao = new AlbumDao(this);
        pendingRequests = Volley.newRequestQueue(this, new HurlStack());
        imageLoader = AppHelper.getImageLoader();

        videoView = (VodVideoView) findViewById(R.id.videoview);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        nameText = (TextView) findViewById(R.id.tv_mv_name);
        currentTimeText = (TextView) findViewById(R.id.tv_currentTime);
        totalTimeText = (TextView) findViewById(R.id.tv_totalTime);
        controller = findViewById(R.id.downview);
        loadingView = findViewById(R.id.rl_progressBar);
        logoView = (ImageView) findViewById(R.id.play_logo);
        // Listeners are set before any path is opened. The info listener in particular must be,
        // since VodVideoView hands it to the player only when opening.
        videoView.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnErrorListener(new VideoPlayerErrorListener(this));
        videoView.setOnInfoListener(new PlayerInfoListener(this));
        videoView.setOnClickListener(new PlayerClickListener(this));
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));
        videoView.setOnTouchListener(this);
        seekBarListener = new PlayerSeekBarListener(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        View menu = View.inflate(this, R.layout.mv_controler_menu, null);
        menuListView = (ListView) menu.findViewById(R.id.media_controler_menu);
        // The popup is focusable, so D-pad keys go to the menu list while it is open.
        optionDialog = new PopupWindow(menu, getResources().getDimensionPixelSize(R.dimen.sm_350), ViewGroup.LayoutParams.MATCH_PARENT, true);
        optionDialog.setAnimationStyle(R.style.AnimationMenu);
        menuListView.setOnItemClickListener(new PlayerMenuItemClickListener(this));
        menuListView.setOnKeyListener(new VideoPlayerKeyListener(this));

        // 播放设置（设置页与菜单写同样的键）
        float speed = prefs.getFloat("playSpeed", 1.0f);
        // 1.0 maps straight to index 1. Other speeds are found by their string form in menu list
        // 1; for example, 1.5f is looked up as "1.5".
        speedIndex = speed == 1.0f ? 1 : AppHelper.getMenuOptions(1).indexOf(String.valueOf(speed));
        videoView.setSpeed(speed);
        applyJumpTime();
        // reinitPlayer must run before decodeIndex is set, because it is what loads decodeMode
        // from prefs.
        reinitPlayer();
        decodeIndex = decodeMode;
        videoView.setDecode(decodeMode);
        // The option's position in menu list 4 goes directly to VodVideoView as the aspect mode,
        // so that list's order must match modes 0 to 3.
        ratioIndex = AppHelper.getMenuOptions(4).indexOf(prefs.getString("play_ratio", "默认全屏"));
        setRatio(ratioIndex);
        applyPlayPreference();

        // The logo is requested only when the playLogo preference is "1", which is also the
        // default.
        if ("1".equals(prefs.getString("playLogo", "1"))) {
            pendingRequests.add(new StringRequest(AppHelper.getString(this, "apiBaseUrl", "") + "/api.php/Tv/playLogo/",
                    new VideoUrlResponseListener(this), PlayerErrorListener.instance));
        }
        // Registered last: a sticky event already posted is delivered during register, and its
        // handler needs the views, handlers and settings prepared above.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == MessageEvent.SEND_VIDEO_LIST) {
            // The whole list is replaced each time the event arrives. playIndex from the intent is
            // kept, so it must be a valid index into the new list.
            playList = new Gson().fromJson(event.message, new TypeToken<List<VodUrl>>() {
            }.getType());
            uiHandler.sendEmptyMessage(16);
            uiHandler.sendEmptyMessage(17);
            uiHandler.sendEmptyMessage(19);
        }
    }

    /** 播放 playIndex：有解析地址先解析，否则直接播放 */
    public void startPlay() {
        // rawUrl is fixed before either path, so the parse request and setupPlayback both use the
        // same episode address.
        rawUrl = playList.get(playIndex).getUrl();
        if (TextUtils.isEmpty(parseLink)) {
            // Without a parse link, playback starts through PlaybackTask, which first waits for
            // any previous player to go idle.
            new Thread(new PlaybackTask(this)).start();
            return;
        }
        try {
            // The raw address is URL-encoded and appended to parseLink; for example, "a b/c"
            // becomes "a+b%2Fc".
            pendingRequests.add(new StringRequest(parseLink + URLEncoder.encode(rawUrl, "utf-8"),
                    new VideoPlayerUrlResponseListener(this), new PlayerLoadErrorListener(this)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setupPlayback() {
        // Opens rawUrl with no extra headers; the view adds its own User-Agent if one was set.
        videoView.setVideoPath(rawUrl, new HashMap<String, String>());
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    /** 菜单选集：停止当前一集，直接播放所选的一集 */
    public void playEpisode(int position) {
        isNext = false;
        // Stopped before playerState becomes idle, so a PlaybackTask started next does not wait.
        // Removing message 5 ends the old progress loop.
        videoView.stopPlayback();
        playerState = PlayerState.PLAYER_IDLE;
        playHandler.removeMessages(5);
        playIndex = position;
        selectedIndex = position;
        seekPosition = 0;
        resumePosition = 0;
        uiHandler.sendEmptyMessage(16);
        uiHandler.sendEmptyMessage(17);
        uiHandler.sendEmptyMessage(19);
    }

    /** 地址无效或片子太短 */
    public void playFailed() {
        // Marking the player idle keeps a later PlaybackTask from waiting. The failure dialog is
        // then shown through message 3.
        playerState = PlayerState.PLAYER_IDLE;
        uiHandler.sendEmptyMessage(18);
        ToastUtils.showToast(this, "播放失败，请切换其它源", R.drawable.toast_err);
        playHandler.sendEmptyMessage(3);
    }

    /** 观看记录：type 2，当前集和位置（毫秒） */
    public void saveHistory() {
        Album album = new Album();
        album.setVideoId(videoId);
        album.setAlbumPic(albumPic);
        album.setAlbumTitle(videoName);
        album.setAlbumState(vodState);
        album.setAlbumType(vodType);
        album.setNextLink(nextLink);
        album.setPlayIndex(playIndex);
        // Position in milliseconds. VodVideoView returns 0 when not prepared, so a save before
        // preparation records the start of the episode.
        album.setCollectionTime(videoView.getCurrentPosition());
        // Type 2 marks the record as watch history.
        album.setType(2);
        albumDao.save(album);
    }

    public void applyJumpTime() {
        String jump = prefs.getString("play_jump", "0秒");
        jumpIndex = AppHelper.getMenuOptions(2).indexOf(jump);
        // Stripping the unit leaves the seconds string; for example, "30秒" gives startTime "30".
        startTime = jump.replace("秒", "");
    }

    public void applyPlayPreference() {
        playPreference = prefs.getInt("playPre", 0);
        // Only preference 1 means single-episode mode.
        isSingleEpisode = playPreference == 1;
    }

    public void reinitPlayer() {
        decodeMode = prefs.getInt("mIsHwDecode", 0);
    }

    public void setRatio(int ratio) {
        videoView.setAspectRatio(ratio);
    }

    public void showOptionMenu() {
        inMenuRoot = true;
        inSubMenu = false;
        // The menu always opens at the root level, from menu list 0.
        menuListView.setAdapter(new PlayerOptionAdapter<String>(this, AppHelper.getMenuOptions(0), 6, inSubMenu));
        optionDialog.showAtLocation(videoView, Gravity.TOP | Gravity.RIGHT, 0, 0);
        // Focus moves to the list so D-pad keys navigate the menu.
        menuListView.requestFocus();
    }

    public void updateMenuView() {
        // The adapter is null until the menu is first shown, so before then this does nothing.
        if (menuListView.getAdapter() != null) {
            ((BaseAdapter) menuListView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void showController() {
        controller.setVisibility(View.VISIBLE);
        controllerShown = true;
    }

    public void hideController() {
        controller.setVisibility(View.GONE);
        controllerShown = false;
    }

    public void hideAllPanels() {
        optionDialog.dismiss();
    }

    public void cancelHideTimer() {
        // Removes a pending auto-hide so the controller stays visible.
        playHandler.removeMessages(7);
    }

    public void updateProgressText(SeekBar bar, int progress) {
        // progress is in seconds, matching the bar's max set when the player is prepared.
        currentTimeText.setText(formatTime(progress * 1000));
    }

    public static String formatTime(int ms) {
        // Minutes are not folded into hours: 3725000 ms gives 3725 s and "62:05". A duration of -1
        // from an unprepared player prints "00:00".
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public void showFailDialog() {
        feedbackInput = new EditText(this);
        feedbackInput.setHint("请描述遇到的问题");
        // The dialog cannot be cancelled, so the user must choose between sending feedback and
        // exiting. feedbackInput is kept in a field for the click listener.
        new AlertDialog.Builder(this)
                .setTitle("视频播放失败")
                .setView(feedbackInput)
                .setPositiveButton("提交反馈", new FeedbackDialogClickListener(this))
                .setNegativeButton("退出", new ExitDialogClickListener(this))
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true consumes every touch, so taps reach the player only through the gesture
        // listener.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                showOptionMenu();
                return true;
            case KeyEvent.KEYCODE_BACK:
                new AlertDialog.Builder(this)
                        .setMessage("确定退出播放吗？")
                        .setPositiveButton("确定", new ExitDialogClickListener(this))
                        .setNegativeButton("取消", null)
                        .show();
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                // 跳到片尾，由播放完毕监听换集
                if (playerState == PlayerState.PLAYER_PREPARED) {
                    // Exactly one of isNext and isLast is true, telling the completion listener
                    // which way to move. Nothing happens unless the player is prepared.
                    isNext = keyCode == KeyEvent.KEYCODE_MEDIA_NEXT;
                    isLast = !isNext;
                    videoView.seekTo(videoView.getDuration());
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // 快退/快进：显示控制栏，进度条走一步，由进度条监听跳转
                if (playerState == PlayerState.PLAYER_PREPARED) {
                    int step = seekBar.getKeyProgressIncrement();
                    showController();
                    // Wrapping the step in start and stop tracking makes it look like a finished
                    // drag to the seek bar listener.
                    seekBarListener.onStartTrackingTouch(seekBar);
                    seekBar.incrementProgressBy(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? step : -step);
                    seekBarListener.onStopTrackingTouch(seekBar);
                    return true;
                }
                // When not prepared, left and right fall through to the default key handling.
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved only when prepared, so no position from an unprepared player is written here.
        if (playerState == PlayerState.PLAYER_PREPARED) {
            saveHistory();
        }
    }

    @Override
    public void onDestroy() {
        // Set first so callbacks still in flight can see that the activity is ending.
        isDestroy = true;
        EventBus.getDefault().unregister(this);
        // Clears delayed messages, such as the progress loop and the auto-hide, so none touch
        // views after destruction.
        uiHandler.removeCallbacksAndMessages(null);
        playHandler.removeCallbacksAndMessages(null);
        // Releases the native player. Dismissing the popup afterwards keeps its window from
        // outliving the activity.
        videoView.stopPlayback();
        optionDialog.dismiss();
        pendingRequests.stop();
        super.onDestroy();
    }
}
