/*
 * A second Volley error callback that is also used through its single static instance and holds no
 * fields of its own.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.EmpowerActivity;

public final class EmpowerErrorListenerB implements Response.ErrorListener {
    public static final EmpowerErrorListenerB instance = new EmpowerErrorListenerB();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = EmpowerActivity.INITIAL_STATE;
    }
}
