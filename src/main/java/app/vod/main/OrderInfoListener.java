/*
 * Handles one order-status reply and always clears the paying flag first. On code 200 it removes
 * the order from the activity's pending list, sends handler message 2 and starts a time sync. Any
 * other code is logged with the order id.
 */
package app.vod.main;

import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.EmpowerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Order-status reply. A paid order is dropped from the poll list and the membership info reloaded. */
public final class OrderInfoListener implements Response.Listener<String> {
    private final EmpowerActivity activity;
    private final String orderId;

    public OrderInfoListener(EmpowerActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void onResponse(String response) {
        // Lets PeriodicChecker send the next round
        activity.isPaying = false;
        try {
            // optInt gives 0 when the code is missing, which takes the logging branch. A reply
            // that is not JSON is only printed.
            int code = new JSONObject(response).optInt("code");
            if (code == 200) {
                activity.orderIds.remove(orderId);
                activity.handler.sendEmptyMessage(2);
                activity.startTimeSync();
            } else {
                Log.i("EmpowerActivity", "getOrderInfo " + orderId + ": " + response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
