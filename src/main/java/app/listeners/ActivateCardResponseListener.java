/*
 * Handles the server reply to a card activation request for EmpowerActivity. The body is parsed as
 * JSON, and its numeric "code" decides which message is posted to the activity's handler. Only
 * code 200 also starts the time sync. Any code not listed decrypts "msg" with the shared RC4 key
 * and logs it.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.core.util.AppHelper;

public final class ActivateCardResponseListener implements Response.Listener {
    private final EmpowerActivity activity;

    public ActivateCardResponseListener(EmpowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        EmpowerActivity activity = this.activity;
        String response1 = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(response1);
            // optInt gives 0 when "code" is missing or not numeric, so such replies go to the
            // logging branch.
            int code = jsonObject.optInt("code");
            if (code == 200) {
                activity.startTimeSync();
                activity.handler.sendEmptyMessage(2);
            } else if (code == 150) {
                activity.handler.sendEmptyMessage(3);
            } else if (code == 149) {
                activity.handler.sendEmptyMessage(4);
            } else {
                String msg = AppHelper.decryptRc4(jsonObject.optString("msg"),
                        Api.getRC4Key());
                Log.i("EmpowerActivity", "activeCard: code = " + code + ", msg = " + msg);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only printed, and no handler message is sent.
            e.printStackTrace();
        }
    }
}
