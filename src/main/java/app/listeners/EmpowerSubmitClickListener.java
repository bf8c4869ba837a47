/*
 * Submitting takes two steps. onClick saves the typed code in a field and asks the activity for
 * the time. onTimeReceived then builds the token, time and code string, RC4-encrypts it as the
 * body, signs it with MD5 and posts both to card_active.
 */
package app.listeners;

import android.view.View;

import com.android.volley.Request;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;

import app.common.core.util.AppHelper;

/** Sends the typed authorisation code with the server time; ActivateCardResponseListener shows the reply. */
public final class EmpowerSubmitClickListener implements View.OnClickListener, EmpowerActivity.TimeCallback {
    private final EmpowerActivity activity;
    /**
     * Set in onClick and read in onTimeReceived. A second click before the time arrives replaces
     * the code used by both pending callbacks.
     */
    private String code;

    public EmpowerSubmitClickListener(EmpowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        code = activity.keyboardInput.getText().toString();
        activity.requestServerTime(this);
    }

    @Override
    public final void onTimeReceived(String timeString) {
        // ckinfo is read as the token; if it is missing, String.format writes the text null in its
        // place.
        String activeSign = String.format("token=%s&t=%s&code=%s",
                activity.preferences.getString("ckinfo", null), timeString, code);
        String activeBodyEncrypted = AppHelper.encryptRc4(activeSign, Api.getRC4Key());
        // The signature covers the plain form string, not the encrypted body, with a fixed suffix
        // added before hashing.
        activeSign = AppHelper.sign(activeSign + "&YOUR_SIGN_SECRET");
        String url = AppHelper.getString(activity, "yiRuYiBaseUrl", "") + "/api.php?app=10000&act=card_active";
        activity.requestQueue.add(new SignedPostRequest(activity, Request.Method.POST, Api.getNewCurrencyUrl(url),
                new ActivateCardResponseListener(activity), new InfoErrorListener(activity),
                activeBodyEncrypted, activeSign));
    }
}
