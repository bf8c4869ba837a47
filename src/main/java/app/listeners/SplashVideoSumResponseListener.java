/*
 * Stores the videoSum value from the splash reply, defaulting to "0" when it is absent, then
 * signals SplashActivity's handler with message 10.
 */
package app.listeners;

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

    @Override
    public final void onResponse(Object response) {
        String s = (String) response;

        try {
            s = RsaCipher.crypt(s, Api.getRsaPrivateKey());
            JSONObject json = new JSONObject(s);
            AppHelper.putString(activity, "videoSum", json.has("htkjd") ? json.getString("htkjd") : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After more than 5000 ms since startTime, message 10 is sent at once and again a second
        // later; otherwise only the delayed send happens. Both sends run even when parsing fails.
        if (System.currentTimeMillis() - activity.startTime > 5000) {
            activity.handler.sendEmptyMessage(10);
        }
        activity.handler.sendEmptyMessageDelayed(10, 1000);
    }
}
