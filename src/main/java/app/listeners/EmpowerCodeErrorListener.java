/*
 * Error listener for the time lookup that never passes the error on. The TimeCallback is still
 * called, so the caller's next step runs either way.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.EmpowerActivity;

public final class EmpowerCodeErrorListener implements Response.ErrorListener {
    private final EmpowerActivity.TimeCallback callback;

    public EmpowerCodeErrorListener(EmpowerActivity.TimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Falls back to the local time in seconds when the request fails
        callback.onTimeReceived(String.valueOf(System.currentTimeMillis() / 1000));
    }
}
