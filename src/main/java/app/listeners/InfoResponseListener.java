/*
 * Parses the reply, decrypts msg with the RC4 key and reads vip, then sends a message code to
 * EmpowerActivity's handler. It then chains a goods_list POST, signed the same way, whose reply
 * goes to CardListResponseListener.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.core.util.AppHelper;

/**
 * get_info reply: shows the account's expiry (5 never, 9 expired, 6 the date), then asks for the
 * goods list with the same signed form.
 */
public final class InfoResponseListener implements Response.Listener<String> {
    private final EmpowerActivity activity;

    public InfoResponseListener(EmpowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        EmpowerActivity activity = this.activity;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any code other than 200, including a missing code read as 0, is logged and ends
            // here, so no goods request is sent.
            if (jsonObject.optInt("code") != 200) {
                Log.i("EmpowerActivity", "getInfo: " + response);
                return;
            }
            String msg = AppHelper.decryptRc4(jsonObject.optString("msg"), Api.getRC4Key());
            // getString throws JSONException if vip is missing. So does new JSONObject when
            // decryption gave text that is not JSON, including the empty string from a failed
            // decryptRc4. Either way no message is sent and no goods request follows.
            String vip = new JSONObject(msg).getString("vip");
            // vip equal to the lucky code or to Integer.MAX_VALUE counts as permanent. Otherwise
            // vip is read as Unix seconds, and a value at or below the current second means
            // expired.
            if (vip.equals(Api.getLuckyCode()) || vip.equals("2147483647")) {
                activity.handler.sendEmptyMessage(5);
            } else if (Long.parseLong(vip) <= System.currentTimeMillis() / 1000) {
                activity.handler.sendEmptyMessage(9);
            } else {
                // Stored before message 6 is sent, so the handler can read the expiry when it
                // handles that message.
                activity.vipExpireTime = vip;
                activity.handler.sendEmptyMessage(6);
            }
            // This step uses the device clock for t, not a server time.
            String goodsSign = String.format("token=%s&t=%s", activity.preferences.getString("ckinfo", null),
                    System.currentTimeMillis() / 1000);
            String goodsBodyEncrypted = AppHelper.encryptRc4(goodsSign, Api.getRC4Key());
            goodsSign = AppHelper.sign(goodsSign + "&YOUR_SIGN_SECRET");
            String url = AppHelper.getString(activity, "yiRuYiBaseUrl", "") + "/api.php?app=10000&act=goods_list";
            activity.requestQueue.add(new SignedPostRequestSecond(activity, Request.Method.POST,
                    Api.getNewCurrencyUrl(url), new CardListResponseListener(activity),
                    new InfoErrorListener(activity), goodsBodyEncrypted, goodsSign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
