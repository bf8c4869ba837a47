/*
 * Takes the splash configuration reply, passes it through RsaCipher.crypt and copies six fields
 * into AppHelper storage, using a default when a field is missing. It then signals
 * SplashActivity's handler with message 11.
 */
package app.listeners;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.SplashActivity;

import app.common.core.util.AppHelper;
import app.user.v4.RsaCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashConfigResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onResponse(Object response) {
        String s = (String) response;

        try {
            s = RsaCipher.crypt(s, Api.getRsaPrivateKey());
            JSONObject json = new JSONObject(s);
            // playLogo defaults to "1" and the other keys to "0". A JSONException stops the
            // remaining writes but keeps the earlier ones.
            AppHelper.putString(activity, "playLogo", json.has("htkja") ? json.getString("htkja") : "1");
            AppHelper.putString(activity, "homeStyle", json.has("htkjb") ? json.getString("htkjb") : "0");
            AppHelper.putString(activity, "loginType", json.has("htkjc") ? json.getString("htkjc") : "0");
            AppHelper.putString(activity, "videoSum", json.has("htkjd") ? json.getString("htkjd") : "0");
            AppHelper.putString(activity, "AdTime", json.has("htkjg") ? json.getString("htkjg") : "0");
            AppHelper.putString(activity, "updateType", json.has("htkjh") ? json.getString("htkjh") : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing failed. If started at 0 ms and answered at 6200 ms, message
        // 11 is sent now and again at 7200 ms. If answered at 3000 ms, only the delayed one is
        // sent.
        if (System.currentTimeMillis() - activity.startTime > 5000) {
            activity.handler.sendEmptyMessage(11);
        }
        activity.handler.sendEmptyMessageDelayed(11, 1000);
    }
}
