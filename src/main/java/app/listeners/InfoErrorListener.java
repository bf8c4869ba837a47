/*
 * When the info request for EmpowerActivity fails, sends empty message 1 to the activity's handler
 * and logs the error with its stack trace.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.EmpowerActivity;

public final class InfoErrorListener implements Response.ErrorListener {
    public final EmpowerActivity activity;

    public InfoErrorListener(EmpowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.handler.sendEmptyMessage(1);

        Log.e("EmpowerActivity", "getInfo: ", error);
    }
}
