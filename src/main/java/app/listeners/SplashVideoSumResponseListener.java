package app.listeners;

import android.os.Handler;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.SplashActivity;

import app.common.core.util.AppHelper;
import app.user.v4.RsaCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashVideoSumResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashVideoSumResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores videoSum, default "0", from the decrypted response, then signals message 10. A parse
     * error skips only the store.
     */
    @Override
    public final void onResponse(Object response) {
        SplashActivity activity = this.activity;
        String s = (String) response;

        try {
            s = RsaCipher.crypt(s, Api.getRsaPrivateKey());
            JSONObject json = new JSONObject(s);
            AppHelper.putString(activity, "videoSum", json.has("htkjd") ? json.getString("htkjd") : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long l = System.currentTimeMillis() - activity.startTime;
        final Handler handler = activity.handler;
        // Past 5000 ms since startTime, message 10 is also sent at once. The 1000 ms delayed one
        // is always queued.
        if (l > 5000) {
            handler.sendEmptyMessage(10);
        }
        handler.sendEmptyMessageDelayed(10, 1000);
    }
}
