/*
 * Shows the splash screen and, when the network is up, sends two configuration requests whose
 * listeners receive this activity. It then opens HomeActivity once a countdown driven by handler
 * messages runs out. The countdown length comes from the stored "AdTime" setting through
 * loadAdTime. Message 10 ticks the count down once a second and opens HomeActivity at zero,
 * message 11 rereads the setting and starts ticking, and message 18 polls connectivity while
 * offline. The request queue is stopped in onStop and started again in onStart.
 */
package com.drarimex.sjkj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.config.Config;
import app.main.listeners.ApiErrorListener;
import app.main.listeners.ApiResponseListener;
import app.listeners.SplashSkipClickListener;
import app.main.listeners.UpdateErrorListener;
import app.main.listeners.UpdateResponseListener;
import app.user.v4.ToastUtils;
import app.main.listeners.w4.NetworkDialog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vod.htkj.R;

/**
 * 启动图界面
 *
 */
public class SplashActivity extends BaseActivity {

    /**
     * 默认显示倒计时
     */
    public static final int defaultCountdown = 0;

    public RelativeLayout splashLayout;
    public TextView jumpTimeText;

    public String adTime;

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    /**
     * 开始时间：毫秒
     */
    public long startTime;

    /**
     * 显示广告图
     */
    public ImageView adImage;

    /**
     * 跳转UI
     */
    public LinearLayout jumpLayout;

    public TextView jumpButton;

    public int countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adTime = Config.AppHelper.getString(this, "AdTime", "");
        // This only fills countdown, so it can run before setContentView; no view is touched until
        // tickCountdown.
        loadAdTime();
        setContentView(R.layout.splash);
        requestQueue = Volley.newRequestQueue(this, new HurlStack());
        splashLayout = (RelativeLayout) findViewById(R.id.rl_splash);
        splashLayout.setBackgroundResource(R.drawable.splash);
        adImage = (ImageView) findViewById(R.id.splash_ad);
        jumpTimeText = (TextView) findViewById(R.id.tv_jump_time);
        jumpButton = (TextView) findViewById(R.id.tv_jump);
        jumpLayout = (LinearLayout) findViewById(R.id.tv_jump_id);
        imageLoader = Config.AppHelper.getImageLoader();

        jumpButton.setOnClickListener(new SplashSkipClickListener(SplashActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Utils", "LoadingDialog close() end");
        if (requestQueue != null) {
            // With this activity as tag, cancelAll drops only requests whose tag is this activity;
            // the queue itself was already stopped in onStop.
            requestQueue.cancelAll(SplashActivity.this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so both configuration requests are sent
        // again each time while connected.
        if (ToastUtils.isNetworkConnected(context)) {
            startTime = System.currentTimeMillis();
            // onStop stopped the queue (back from the network settings): start it again
            requestQueue.start();
            StringRequest updateRequest = new StringRequest("https://config.example/UmengApiUpdate.json",
                        new UpdateResponseListener(this), UpdateErrorListener.INSTANCE);
            requestQueue.add(updateRequest);

            StringRequest apiRequest = new StringRequest("https://config.example/Umengapi.json",
                    new ApiResponseListener(this), new ApiErrorListener(this));
            requestQueue.add(apiRequest);
        } else {
             // The dialog is built once and then reused, so each offline onStart only resets its
             // texts and shows it again.
             if (networkDialog == null) {
                 networkDialog = new NetworkDialog(context);
             }
             networkDialog.networkPrompt = Boolean.TRUE;
             networkDialog.titleText.setText("\u7f51\u7edc\u672a\u8fde\u63a5");
             networkDialog.messageText.setText("\u5f53\u524d\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u6d77\u91cf\u7535\u5f71\u3001\u7535\u89c6\u5267\u7b49\u65e0\u6cd5\u89c2\u770b\u54e6\uff0c\u73b0\u5728\u8bbe\u7f6e\u7f51\u7edc\uff1f");
             networkDialog.confirmButton.setText("\u597d\uff0c\u73b0\u5728\u8bbe\u7f6e");
             networkDialog.cancelButton.setText("\u7b97\u4e86\uff0c\u73b0\u5728\u4e0d\u7ba1");
             networkDialog.setCancelable(true);
             networkDialog.setCanceledOnTouchOutside(false);
             networkDialog.show();
             // Starts the offline poll: message 18 checks the network after one second and then
             // every three seconds until it is connected.
             handler.sendEmptyMessageDelayed(18, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the whole process rather than just finishing this activity.
        System.exit(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /***
     * 倒计时
     */
    public final void tickCountdown() {
        // The value is shown before it is decremented. Starting at 3, the label reads 3, 2, 1 a
        // second apart, countdown is then 0, and the next message 10 opens HomeActivity. At 0
        // nothing is shown or scheduled.
        if (countdown > 0) {
            jumpTimeText.setText(String.valueOf(countdown));
            countdown--;
            // Several replies send 10; keep one tick pending so the countdown runs once a second.
            handler.removeMessages(10);
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    }

    /**
     * 截获按键事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Zeroing does not navigate by itself; the next pending message 10 sees 0 and
                // opens HomeActivity. The key is still passed on to super below.
                countdown = 0;
                break;
            case KeyEvent.KEYCODE_ENTER:
                countdown = 0;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void loadAdTime() {
        // Only the exact strings "5", "10", "15", "20" and "30" give a countdown. Any other value,
        // including the empty default, gives 0, so the first message 10 opens HomeActivity without
        // showing a number.
        if (Config.AppHelper.getString(this, "AdTime", "").equals("5")) {
            countdown = 5;
        } else if (Config.AppHelper.getString(this, "AdTime", "").equals("10")) {
            countdown = 10;
        } else if (Config.AppHelper.getString(this, "AdTime", "").equals("15")) {
            countdown = 15;
        } else if (Config.AppHelper.getString(this, "AdTime", "").equals("20")) {
            countdown = 20;
        } else if (Config.AppHelper.getString(this, "AdTime", "").equals("30")) {
            countdown = 30;
        } else {
            countdown = 0;
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           // Once HomeActivity is opened, late replies must not open it again.
           if (isFinishing()) {
               return;
           }
           switch (msg.what){
               case 10:
                   // At 0, finish makes isFinishing true, so every later message stops at the
                   // guard above.
                   if (countdown > 0) {
                       tickCountdown();
                       break;
                   }else{
                       openActivity(HomeActivity.class, null);
                       finish();
                       break;
                   }

               case 11:
                   // Rereads AdTime, which may have changed since onCreate, then ticks from the
                   // new value at once.
                   loadAdTime();
                   handler.sendEmptyMessage(10);
                   break;
               case 18:
                   // Once the network returns, only the countdown starts; the configuration
                   // requests are sent from onStart alone.
                   if (ToastUtils.isNetworkConnected(context)) {
                       handler.sendEmptyMessage(10);
                   } else {
                       handler.sendEmptyMessageDelayed(18, 3000);
                   }
            default:
               break;
           }
        }
    };
}
