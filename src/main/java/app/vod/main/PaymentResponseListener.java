/*
 * On a 200 reply, builds a QRCodeInfo from the slot index, the reply's qrcode string and the
 * slot's price parsed as a double. It appends this to the activity's list and re-enables goods
 * selection.
 */
package app.vod.main;

import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.domain.QRCodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Pay-order reply: keeps the order's QR code for goods slot payIndex and allows slot selection. */
public final class PaymentResponseListener implements Response.Listener<String> {
    private final EmpowerActivity activity;
    private final int payIndex;

    public PaymentResponseListener(EmpowerActivity activity, int payIndex) {
        this.activity = activity;
        this.payIndex = payIndex;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code") == 200) {
                // payIndex must be a valid goodsList index. A price such as "19.9" gives 19.9; a
                // non-numeric one throws NumberFormatException, which the catch below does not
                // cover.
                double gmoney = Double.parseDouble(activity.goodsList.get(payIndex).getGmoney());
                activity.qrCodeList.add(new QRCodeInfo(payIndex, json.getString("qrcode"), gmoney));
                // Set only after the QR code is added, so a failed reply leaves selection as it
                // was.
                activity.canSelectGoods = true;
            } else {
                Log.i("EmpowerActivity", "pay_new: " + response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
