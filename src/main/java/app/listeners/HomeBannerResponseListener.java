/*
 * Turns an RSA-encrypted reply into a banner load. The body is decrypted with Api's private key
 * and parsed as JSON, and the image address is given to the activity's ImageLoader with a new
 * HomeBannerListener.
 */
package app.listeners;

import android.text.TextUtils;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.HomeActivity;

import app.user.v4.RsaCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeBannerResponseListener implements Response.Listener {
    public final HomeActivity activity;

    public HomeBannerResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the image named by htkje through HomeBannerListener. Missing, empty or "null" values
     * load nothing, and a parse error is only logged.
     */
    @Override
    public final void onResponse(Object response) {
        // The listener is registered as a raw Response.Listener, so this cast assumes a String
        // response. Any other type throws ClassCastException outside the try.
        String s = (String) response;

        String result;
        try {
            s = RsaCipher.crypt(s, Api.getRsaPrivateKey());
            JSONObject json = new JSONObject(s);
            result = json.has("htkje") ? json.getString("htkje") : "";
            // org.json returns the text null for a JSON null, which is treated like an empty
            // address.
            if (!result.equals("null") && !TextUtils.isEmpty(result)) {
                activity.imageLoader.get(result, new HomeBannerListener(activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
