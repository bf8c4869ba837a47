/*
 * Success listener that decrypts the string response with RsaCipher and the private key from Api,
 * then hands the result to RecommendFragment.postSignedRequest along with the position and intent
 * captured at construction.
 */
package app.recommend;

import android.content.Intent;

import app.user.v4.RsaCipher;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.fragment.RecommendFragment;

public final class DecryptedResponseListener implements Response.Listener {
    public final Intent intent;
    public final RecommendFragment fragment;
    public final int position;

    @Override
    public final void onResponse(Object response) {
        this.fragment.postSignedRequest(RsaCipher.decrypt((String) response, Api.getRsaPrivateKey()), this.position, this.intent);
    }

    public DecryptedResponseListener(RecommendFragment fragment, int position, Intent intent) {
        this.fragment = fragment;
        this.position = position;
        this.intent = intent;
    }
}
