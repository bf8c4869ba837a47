package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.UserActivity;

import app.user.v4.RsaCipher;

/**
 * Captures the inputs of a user request so that any error resends it through
 * UserActivity.retryRequest.
 */
public final class RetryRequestErrorListener implements Response.ErrorListener {

    public final UserActivity activity;
    public final String email;
    public final String code;
    public final String token;
    public final String data;
    public final Response.Listener listener;

    public RetryRequestErrorListener(UserActivity activity, String email, String code, String token, String data, Response.Listener listener) {
        this.activity = activity;
        this.email = email;
        this.code = code;
        this.token = token;
        this.data = data;
        this.listener = listener;
    }

    /**
     * Every error retries with the same email, code, data and listener. No attempt count is kept
     * in this class.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        UserActivity activity = this.activity;
        final String email = this.email;
        final String code = this.code;
        final String data = this.data;
        final Response.Listener listener = this.listener;

        RsaCipher.crypt(String.valueOf(System.currentTimeMillis() / 1000), Api.getRsaPrivateKey());
        activity.retryRequest(email, code, data, listener);
    }
}
