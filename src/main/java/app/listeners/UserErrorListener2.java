package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.UserActivity;

public final class UserErrorListener2 implements Response.ErrorListener {
    public static final UserErrorListener2 instance = new UserErrorListener2();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = UserActivity.INITIAL_STATE;
    }
}
