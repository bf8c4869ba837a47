/*
 * Service that repeatedly polls a time endpoint and can also start host-check and API-address
 * lookups. onCreate reads the poll period in seconds from preferences and schedules LunTask at
 * that rate, starting immediately. Each task only posts a message, and the handler maps messages
 * 1, 2 and 3 to lunTime, checkDomain and getApiUrl. Only timeTimer is started here. onDestroy
 * cancels every timer that exists and stops the Volley queue.
 */
package com.drarimex.sjkj.view;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;

import app.common.core.util.AppHelper;

import app.vod.core.service.ApiUrlRunnable;
import app.vod.core.service.HostCheckRunnable;
import app.vod.core.service.TimeErrorHandler;
import app.vod.core.service.TimeResponseListener;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class MyService extends Service {
    public int retryCount;

    public int pollCount;
    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public JSONArray hostList;
    public int currentIndex = 0;
    public String lunUrl;
    public String hostUrl;

    /**
     * Handler bound to the looper of the thread that created the service. Each case passes this
     * service as the context for the matching call.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    lunTime(MyService.this);

                    break;
                case 2:
                    checkDomain(MyService.this);

                    break;
                case 3:
                    getApiUrl(MyService.this);
                    break;
            }
        }
    };
    public Timer timeTimer = null;
    public Timer hostTimer = null;
    public Timer apiTimer = null;

    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        requestQueue = Volley.newRequestQueue(this, new HurlStack());

        if (timeTimer != null) {
            timeTimer.cancel();
        } else {
            timeTimer = new Timer();
        }
        // The stored time value is in seconds, and the multiplication turns it into milliseconds;
        // the default 30000 gives 30,000,000 ms. A non-numeric value throws NumberFormatException
        // from onCreate.
        String times = AppHelper.instance.getPref(this, "time", "30000");
        long periodMs = Long.parseLong(times)*1000L;

        // A delay of 0 fires the first request as soon as the timer thread runs, and it then
        // repeats every periodMs.
        timeTimer.scheduleAtFixedRate(new LunTask(), 0, periodMs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeTimer.cancel();
        requestQueue.stop();
        // The host and API timers are checked for null because onCreate does not create them.
        if (hostTimer != null) {
            hostTimer.cancel();
        }
        if (apiTimer != null) {
            apiTimer.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each task runs on its Timer thread and only forwards a message number to the handler, so
     * network work starts from the handler's thread.
     */
    public class LunTask extends TimerTask {
        @Override
        public void run() {
            handler.post(new Runnable() {
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    public class HostCheckTask extends TimerTask {
        @Override
        public void run() {
            handler.post(new Runnable() {
                public void run() {
                    handler.sendEmptyMessage(2);
                }
            });
        }
    }

    public class ApiUrlTask extends TimerTask {
        @Override
        public void run() {
            handler.post(new Runnable() {
                public void run() {
                    handler.sendEmptyMessage(3);
                }
            });
        }
    }

    public static final int BASE_WHAT = 0;

    public void lunTime(MyService context) {

        // Prefs are initialised on demand, because the raw prefs object is read directly on the
        // next line.
        if (AppHelper.instance.prefs == null) {
            AppHelper.instance.initPrefs(context);
        }
        String timeUrl = AppHelper.instance.prefs.getString("timeUrl", "");
        String apiBaseUrl = AppHelper.instance.getPref(context, "apiBaseUrl", "");
        // The stored API base URL is appended as a query value as it is, without URL encoding.
        String url = timeUrl + "/lun.php?hostUrl=" + apiBaseUrl;
        StringRequest stringRequest = new StringRequest(url, new TimeResponseListener(this), TimeErrorHandler.errorListener);
        requestQueue.add(stringRequest);

    }
    public void checkDomain(MyService context) {
        // Host checking runs on a new thread for each message rather than through the request
        // queue.
        HostCheckRunnable hostCheckRunnable=new HostCheckRunnable(context);
        Thread t = new Thread(hostCheckRunnable);
        t.start();
    }

    public void getApiUrl(MyService context) {
        String hostUrl = AppHelper.instance.getPref(context, "apiBaseUrl", "");
        // The current API base URL from preferences is passed to the runnable, which runs on its
        // own new thread.
        ApiUrlRunnable apiUrlRunnable=new ApiUrlRunnable(context,hostUrl);
        Thread t = new Thread(apiUrlRunnable);
        t.start();
    }
}
