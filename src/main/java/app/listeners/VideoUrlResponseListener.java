/*
 * Reads a logo url from the player's reply after RsaCipher.crypt and JSON parsing. It asks
 * activity.imageLoader to fetch the logo, and VideoLogoListener handles the loaded image.
 */
package app.listeners;

import android.text.TextUtils;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

import app.user.v4.RsaCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoUrlResponseListener implements Response.Listener {
    public final VideoPlayerActivity activity;

    public VideoUrlResponseListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String s = (String) response;

        try {
            String result;
            s = RsaCipher.crypt(s, Api.getRsaPrivateKey());
            JSONObject json = new JSONObject(s);
            result = json.has("htkjf") ? json.getString("htkjf") : "";
            // Empty, missing or literal "null" values are skipped with no further action, and
            // malformed JSON is only printed.
            if (!result.equals("null") && !TextUtils.isEmpty(result)) {
                activity.imageLoader.get(result, new VideoLogoListener(activity));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
