/*
 * Shared no-op error callback for the update-address request, so a failure leaves any saved
 * updateUrl untouched.
 */
package app.main.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
 * 更新配置请求失败：忽略
 */
public final class UpdateErrorListener implements Response.ErrorListener {

    public static final UpdateErrorListener INSTANCE = new UpdateErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
