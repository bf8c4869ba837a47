/*
 * Service that periodically sends a request to the log address from Api. onCreate builds a Volley
 * queue and a Timer, and each timer tick posts to the handler so the request is queued from the
 * handler's thread. onDestroy cancels the timer and stops the queue. Binding is not supported.
 */
package com.drarimex.sjkj.view;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;

import app.vod.core.service.LogErrorHandler;
import app.vod.core.service.LogResponseListener;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.drarimex.sjkj.Api;

import java.util.Timer;
import java.util.TimerTask;

public class JSONService extends Service {

    public static final int BASE_WHAT = 0;

    /**
     * 1000*60*30 = 1,800,000 ms (30 minutes), used as the delay before the first request and
     * between requests.
     */
    public int logIntervalMs = 1000*60*30; // 日志间隔
    public JSONService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    /**
     * Created on the thread that constructs the service, so logApi runs on that thread's looper
     * rather than on the Timer thread. Only message 1 triggers work.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    logApi();
                    break;
            }
        }
    };
    public Timer timer = null;
    public RequestQueue requestQueue;
    @Override
    public void onCreate() {
        requestQueue = Volley.newRequestQueue(this, new HurlStack());

        // On a new service instance timer is null, so a new Timer is created here.
        if (timer != null) {
            timer.cancel();
        } else {
            timer = new Timer();
        }
        // The first run happens after logIntervalMs, and later runs follow every logIntervalMs.
        timer.scheduleAtFixedRate(new LogTask(),logIntervalMs,logIntervalMs);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        requestQueue.stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        return super.onStartCommand(intent, flags, startId);
    }
    public class LogTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's background thread. The post and the message
            // hand the work over to the handler's thread.
            handler.post(new Runnable() {
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    private void logApi(){
        String url= Api.getLogApiUrl();
        // Responses and errors go to the listener and handler from the service library; nothing is
        // stored here.
        StringRequest stringRequest = new StringRequest(url, new LogResponseListener(this), LogErrorHandler.errorListener);
        requestQueue.add(stringRequest);
    }
}
