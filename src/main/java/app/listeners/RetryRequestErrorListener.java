/*
 * Keeps the arguments of a UserActivity request so that a failed attempt can be sent again through
 * activity.retryRequest. All fields are set once in the constructor, so every retry reuses the
 * first call's values.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.UserActivity;

import app.user.v4.RsaCipher;

public final class RetryRequestErrorListener implements Response.ErrorListener {

    public final UserActivity activity;
    public final String phone;
    public final String code;
    public final String token;
    public final String newPassword;
    public final Response.Listener listener;

    public RetryRequestErrorListener(UserActivity activity, String phone, String code, String token, String newPassword, Response.Listener listener) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
        this.token = token;
        this.newPassword = newPassword;
        this.listener = listener;
    }

    /**
     * Every error retries with the same phone, code, new password and listener. No attempt count
     * is kept in this class.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        RsaCipher.crypt(String.valueOf(System.currentTimeMillis() / 1000), Api.getRsaPrivateKey());
        // The VolleyError is not examined, so timeouts, network failures and server errors all
        // lead to a retry.
        activity.retryRequest(phone, code, newPassword, listener);
    }
}
