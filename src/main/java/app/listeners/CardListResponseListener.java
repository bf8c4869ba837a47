/*
 * Parses the server reply that lists goods. On code 200, the RC4-encrypted "msg" is decrypted and
 * turned by Gson into a list whose element type comes from GoodsListTypeToken. A non-empty list is
 * passed to showGoods. An empty or null result posts message 7 to the handler. Other codes and
 * malformed JSON change nothing.
 */
package app.listeners;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.core.util.AppHelper;

public final class CardListResponseListener implements Response.Listener {
    private final EmpowerActivity activity;

    public CardListResponseListener(EmpowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        EmpowerActivity activity = this.activity;
        String response1 = (String) response;
        String msg = null;

        try {
            JSONObject jsonObject = new JSONObject(response1);
            int code = jsonObject.optInt("code");
            if (code == 200) {
                msg = AppHelper.decryptRc4(jsonObject.optString("msg"),
                        Api.getRC4Key());
                // If the decrypted text is null or empty, Gson yields null, and the check below
                // sends message 7.
                List returnList = new Gson().fromJson(msg,
                        new GoodsListTypeToken(activity).getType());

                if (returnList != null && returnList.size() > 0) {
                    activity.showGoods(returnList);
                } else {
                    activity.handler.sendEmptyMessage(7);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
