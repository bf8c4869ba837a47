/*
 * Runs the home screen, where two fragments share one container and a row of entry views opens the
 * category, search, history, user, live and setting screens. On creation it starts two services
 * and, on one Volley queue, fires weather, logo and banner requests, an auto-login and an optional
 * update check. Responses go to listener classes that receive this activity and write its public
 * views. Fragments call showHighlight to move the shared focus frame, and the handler turns
 * download messages into progress. onDestroy stops the services and the queue.
 */
package com.drarimex.sjkj;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.config.Config;
import app.listeners.AutoLoginResponseListener;
import app.listeners.HomeTopicListener;
import app.listeners.HomeBannerResponseListener;
import app.listeners.HomeWallpaperListener;
import app.listeners.NoOpErrorListener;
import app.listeners.UpdateCancelClick;
import app.listeners.UpdateCheckListener;
import app.listeners.UpdateDownloadClick;
import app.listeners.HomeLogoResponseListener;
import app.listeners.WeatherResponse;
import app.main.listeners.w4.NetworkDialog;
import app.user.v4.ToastUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.drarimex.sjkj.fragment.RecommendFragment;
import com.drarimex.sjkj.fragment.SettingFragment;
import com.drarimex.sjkj.view.JSONService;
import com.drarimex.sjkj.view.MyService;
import com.drarimex.sjkj.view.PlayerProgressBar;
import com.drarimex.sjkj.vod.SearchActivity;
import com.drarimex.sjkj.vod.VodTypeActivity;
import com.vod.htkj.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页：推荐/设置两页、分类入口、天气、logo、公告图、自动登录和检查更新
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    public static Boolean isLoaded;

    /**
     * 首页与推荐、设置页公用的焦点框
     */
    public ImageView ivSelector;
    public ImageView logoImage;
    public ImageView bannerImage;
    public RelativeLayout mainLayout;
    public TextView weatherText;
    public String weather;
    public PlayerProgressBar progressBar;

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public RecommendFragment recommendFragment;
    public SettingFragment settingFragment;

    /**
     * 下载总大小（字节）
     */
    public float downloadSize;

    /**
     * FileDownloader：1001 总大小，1002 已下载大小
     */
    public Handler handler = new Handler() {
        // Runs on the main thread, so it may touch progressBar directly. Example: after a 1001
        // brings 2048f, a 1002 with 512f sets progress to 512 * 100 / 2048 = 25, and a value of
        // 2048f or more hides the bar.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // msg.obj must be a Float here and in 1002; any other type throws
                    // ClassCastException.
                    downloadSize = (Float) msg.obj;
                    progressBar.setMax(100);
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 1002:
                    float progress = (Float) msg.obj;
                    // Progress messages are ignored until a positive total has arrived, which also
                    // keeps the division away from zero.
                    if (downloadSize > 0) {
                        progressBar.setProgress((int) (progress * 100 / downloadSize));
                        if (progress >= downloadSize) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        // One queue carries all home requests; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this, new HurlStack());
        imageLoader = Config.AppHelper.getImageLoader();

        mainLayout = (RelativeLayout) findViewById(R.id.main_rl);
        ivSelector = (ImageView) findViewById(R.id.blue_border);
        logoImage = (ImageView) findViewById(R.id.home_logo);
        bannerImage = (ImageView) findViewById(R.id.iv_notice);
        weatherText = (TextView) findViewById(R.id.home_weather);
        progressBar = (PlayerProgressBar) findViewById(R.id.progressBar);

        // Every id must exist in layout_home, because a null from findViewById would throw in the
        // loop; all the clicks go to onClick.
        int[] entries = {R.id.rb_recommend, R.id.rb_settings, R.id.rb_user, R.id.home_top_icon_search,
                R.id.home_top_icon_record, R.id.rb_bm_movice, R.id.rb_bm_tvplay, R.id.rb_bm_tv_show,
                R.id.rb_bm_comic, R.id.ll_topic, R.id.rb_bm_live, R.id.home_foot_icon_01,
                R.id.home_foot_icon_02, R.id.home_foot_icon_03};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }

        recommendFragment = new RecommendFragment();
        settingFragment = new SettingFragment();
        // Both fragments are added once and then toggled with hide and show, so each keeps its
        // state when the other page is chosen; settings starts hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, recommendFragment)
                .add(R.id.fl_main, settingFragment)
                .hide(settingFragment)
                .commit();

        startService(new Intent(this, MyService.class));
        startService(new Intent(this, JSONService.class));

        String apiBaseUrl = Config.AppHelper.getString(this, "apiBaseUrl", "");
        // Each URL is the stored apiBaseUrl plus a fixed path, so with no stored value only the
        // path is requested. Failures go to NoOpErrorListener.
        requestQueue.add(new StringRequest(apiBaseUrl + "/api.php/Tv/weather/",
                new WeatherResponse(this), NoOpErrorListener.INSTANCE));
        requestQueue.add(new StringRequest(apiBaseUrl + "/api.php/Tv/logo/",
                new HomeLogoResponseListener(this), NoOpErrorListener.INSTANCE));
        requestQueue.add(new StringRequest(apiBaseUrl + "/api.php/Tv/banner/",
                new HomeBannerResponseListener(this), NoOpErrorListener.INSTANCE));
        autoLogin();
        String updateUrl = Config.AppHelper.getString(this, "updateUrl", "");
        // No update check runs unless an updateUrl has been stored.
        if (!TextUtils.isEmpty(updateUrl)) {
            requestQueue.add(new StringRequest(updateUrl, new UpdateCheckListener(this), NoOpErrorListener.INSTANCE));
        }
    }

    /**
     * 已保存账号密码时自动登录
     */
    public final void autoLogin() {
        final String userName = prefs.getString("userName", null);
        final String passWord = prefs.getString("passWord", null);
        // Both saved values are needed; a user with only a stored name is not logged in here.
        if (userName == null || passWord == null) {
            return;
        }
        String url = Config.AppHelper.getString(this, "userLogin", "") + "/api_htkj.php?app=10000&act=user_autologin";
        requestQueue.add(new StringRequest(Request.Method.POST, url,
                new AutoLoginResponseListener(this), NoOpErrorListener.INSTANCE) {
            // The anonymous subclass supplies the POST form fields. Volley calls getParams when it
            // builds the body, reading the final locals captured above.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("account", userName);
                map.put("password", passWord);
                map.put("markcode", ToastUtils.getMarkCode(HomeActivity.this));
                return map;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置里选择的壁纸
        String wallpaper = Config.AppHelper.getString(this, "wallpaper", "");
        // Read on every resume, so a wallpaper chosen in SettingWallpaperActivity shows once the
        // user comes back here.
        if (!TextUtils.isEmpty(wallpaper)) {
            imageLoader.get(wallpaper, new HomeWallpaperListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, MyService.class));
        stopService(new Intent(this, JSONService.class));
        if (requestQueue != null) {
            // cancelAll drops only requests whose tag equals this activity; stop then halts the
            // queue's dispatch threads.
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. It shows the exit prompt instead, reusing one
        // dialog across presses.
        if (networkDialog == null) {
            networkDialog = new NetworkDialog(this);
        }
        // Set on every press, together with all four texts, so the reused dialog always shows the
        // exit prompt whatever it showed before.
        networkDialog.networkPrompt = Boolean.FALSE;
        networkDialog.titleText.setText("退出");
        networkDialog.messageText.setText("确定要退出吗？");
        networkDialog.confirmButton.setText("退出");
        networkDialog.cancelButton.setText("取消");
        networkDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cases that fill this intent break to the shared startActivity below. Cases that only
        // change state here return early, so no activity starts.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rb_recommend:
                // The focus frame is hidden on every page switch; a fragment must call
                // showHighlight to place it again.
                ivSelector.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().hide(settingFragment).show(recommendFragment).commit();
                return;
            case R.id.rb_settings:
                ivSelector.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().hide(recommendFragment).show(settingFragment).commit();
                return;
            case R.id.rb_bm_movice:
                openType(intent, "MOVIE", "电影");
                break;
            case R.id.rb_bm_tvplay:
                openType(intent, "TVPLAY", "电视剧");
                break;
            case R.id.rb_bm_tv_show:
                openType(intent, "TVSHOW", "综艺");
                break;
            case R.id.rb_bm_comic:
                openType(intent, "COMIC", "动漫");
                break;
            case R.id.home_top_icon_search:
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("TYPE", "ALL");
                break;
            case R.id.home_top_icon_record:
                intent.setClass(this, HistoryActivity.class);
                break;
            case R.id.rb_user:
                intent.setClass(this, UserActivity.class);
                break;
            case R.id.ll_topic:
                // The response goes to HomeTopicListener and nothing is started here, so what
                // opens depends on that listener.
                String apiBaseUrl = Config.AppHelper.getString(this, "apiBaseUrl", "");
                requestQueue.add(new StringRequest(apiBaseUrl + "/api.php/Tv/topic/",
                        new HomeTopicListener(this), NoOpErrorListener.INSTANCE));
                return;
            case R.id.rb_bm_live:
                intent.setClass(this, TvStationActivity.class);
                // Live TV opens at index 0 with isUpdate false.
                intent.putExtra("index", 0);
                intent.putExtra("isUpdate", false);
                break;
            case R.id.home_foot_icon_01:
                intent.setClass(this, SettingRemoteActivity.class);
                break;
            case R.id.home_foot_icon_02:
                intent.setClass(this, SettingWallpaperActivity.class);
                break;
            case R.id.home_foot_icon_03:
                intent.setClass(this, SettingActActvity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Only fills the intent; onClick starts it. TYPE and TITLE are the extras VodTypeActivity
     * receives.
     */
    public final void openType(Intent intent, String type, String title) {
        intent.setClass(this, VodTypeActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
    }

    /**
     * 移动焦点框：宽、高和屏幕上的绝对位置
     */
    public void showHighlight(int width, int height, float x, float y) {
        // Returns without effect if the frame view was not found.
        if (ivSelector == null) {
            return;
        }
        int[] origin = new int[2];
        mainLayout.getLocationOnScreen(origin);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivSelector.getLayoutParams();
        params.width = width;
        params.height = height;
        // Margins are relative to mainLayout, so its screen origin is subtracted. Example: x = 300
        // with the layout at screen x 100 gives leftMargin 200.
        params.leftMargin = (int) x - origin[0];
        params.topMargin = (int) y - origin[1];
        ivSelector.setLayoutParams(params);
    }

    /**
     * Both buttons receive the download url; what each does with it is up to those listeners.
     */
    public void showUpdateDialog(String content, String url) {
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(content)
                .setPositiveButton("立即更新", new UpdateDownloadClick(this, url))
                .setNegativeButton("以后再说", new UpdateCancelClick(this, url))
                .create()
                .show();
    }
}
