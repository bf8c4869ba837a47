/*
 * Takes the user-info reply and decrypts the whole body with the RSA private key from Api. It then
 * parses the plain text as JSON. When "code" is 1, the "data" string becomes activity.userInfo and
 * is logged. A null decryption, any other code, or malformed JSON leaves userInfo unchanged.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.UserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.RsaCipher;

public final class UserDataResponseListener implements Response.Listener {
    private final UserActivity activity;

    public UserDataResponseListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String rsp = (String) response;
        try {
            String decrypt = RsaCipher.decrypt(rsp, Api.getRsaPrivateKey());
            if (decrypt == null)
                return;
            JSONObject json = new JSONObject(decrypt);
            int code = json.optInt("code");
            rsp = json.optString("data");
            if (code == 1) {
                activity.userInfo = rsp;
                Log.e("response", rsp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
