/*
 * Decrypts the about reply with the app's RSA private key, parses it as JSON and stores three URLs
 * on the activity. A handler message is posted after each of the first two.
 */
package app.vod.main;

import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.RsaCipher;

/** About reply: the e-code and "forever" image URLs (messages 8 and 10) and the banner URL. */
public final class AboutResponseListener implements Response.Listener<String> {
    private final EmpowerActivity activity;

    public AboutResponseListener(EmpowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(RsaCipher.decrypt(response, Api.getRsaPrivateKey()));
            // getString throws when "ecode" is missing, so the later fields and both messages are
            // skipped.
            activity.ecodeUrl = json.getString("ecode");
            // The field is assigned before its message is sent, so the handler reads the new
            // value.
            activity.handler.sendEmptyMessage(8);
            // With a null fallback, an absent key leaves the field null rather than empty.
            activity.foreverImageUrl = json.optString("forever", null);
            activity.handler.sendEmptyMessage(10);
            activity.bannerUrl = json.optString("banner", null);
        } catch (JSONException e) {
            Log.e("EmpowerActivity", "about: ", e);
        }
    }
}
