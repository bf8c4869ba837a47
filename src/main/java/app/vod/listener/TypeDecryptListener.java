/*
 * Decrypts the raw response body with RsaCipher using Api's RSA private key. It then passes the
 * plaintext, with the page index it was built with, to VodTypeActivity.handleResponse.
 */
package app.vod.listener;

import com.android.volley.Response;
import app.user.v4.RsaCipher;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.vod.VodTypeActivity;

/** Decrypts the response with the client RSA private key and hands it to the activity. */
public final class TypeDecryptListener implements Response.Listener<String> {
    private final VodTypeActivity activity;
    private final int page;
    public TypeDecryptListener(VodTypeActivity activity, int page) { this.activity = activity; this.page = page; }
    @Override public final void onResponse(String result) {
        activity.handleResponse(RsaCipher.decrypt(result,
                Api.getRsaPrivateKey()), page);
    }
}
