/*
 * Reads the ad url from the splash reply after passing it through RsaCipher.crypt and parsing it
 * as JSON. Loading the image is handed to activity.imageLoader, and the result arrives later in
 * SplashAdImageListener.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.SplashActivity;

import app.user.v4.RsaCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashUrlResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashUrlResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * A usable url loads the ad image through SplashAdImageListener and shows jumpLayout. Otherwise
     * countdown becomes 0. Malformed JSON changes neither.
     */
    @Override
    public final void onResponse(Object response) {
        String s = (String) response;
        try {
            String result;
            s = RsaCipher.crypt(s, Api.getRsaPrivateKey());
            JSONObject json = new JSONObject(s);
            result = json.has("url") ? json.getString("url") : "";
            // The text "null", an empty string and a missing url key (mapped to "" above) all
            // count as no ad.
            if (!result.equals("null") && !TextUtils.isEmpty(result)) {
                activity.imageLoader.get(result, new SplashAdImageListener(activity));
                // jumpLayout becomes visible as soon as the load is requested, before the image
                // has arrived.
                activity.jumpLayout.setVisibility(View.VISIBLE);
            } else {
                activity.countdown = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
