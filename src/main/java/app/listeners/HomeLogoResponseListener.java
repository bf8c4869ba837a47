/*
 * Handles the reply to the logo lookup. After decryption, a usable url field starts an image
 * request, and HomeLogoListener places the result in the activity's logo view.
 */
package app.listeners;

import android.text.TextUtils;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.HomeActivity;

import app.user.v4.RsaCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeLogoResponseListener implements Response.Listener {
    public final HomeActivity activity;

    public HomeLogoResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Decrypts the response with Api's RSA key and loads the image at url through
     * HomeLogoListener. Malformed JSON is only logged.
     */
    @Override
    public final void onResponse(Object response) {
        // The listener is registered as a raw Response.Listener, so this cast assumes a String
        // response. Any other type throws ClassCastException outside the try.
        String s = (String) response;

        try {
            String result;
            s = RsaCipher.crypt(s, Api.getRsaPrivateKey());
            JSONObject json = new JSONObject(s);
            // has is checked first because getString throws JSONException for a missing key. A
            // missing key becomes an empty url, which loads nothing.
            result = json.has("url") ? json.getString("url") : "";
            // For a JSON null, org.json returns the text "null". Such a url and an empty one load
            // nothing.
            if (!result.equals("null") && !TextUtils.isEmpty(result)) {
                activity.imageLoader.get(result, new HomeLogoListener(activity));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
