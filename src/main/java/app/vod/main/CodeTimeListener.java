/*
 * Decrypts the raw time reply with the app's RSA private key and passes the resulting string to
 * the callback unchanged. No parsing or error handling happens here.
 */
package app.vod.main;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;

import app.user.v4.RsaCipher;

/** Hands the decrypted server time (epoch seconds) to the callback. */
public final class CodeTimeListener implements Response.Listener<String> {
    private final EmpowerActivity.TimeCallback callback;

    public CodeTimeListener(EmpowerActivity.TimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        callback.onTimeReceived(RsaCipher.decrypt(response, Api.getRsaPrivateKey()));
    }
}
