/*
 * Volley error listener that drops every error, shared as one stateless instance.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
 * 忽略错误监听器
 */
public final class ErrorIgnoreListener implements Response.ErrorListener {

    public static final ErrorIgnoreListener instance = new ErrorIgnoreListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
