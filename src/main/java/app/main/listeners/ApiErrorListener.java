/*
 * Error callback for the splash startup requests. It logs the failure and sends message 11, the
 * same message ApiResponseListener sends on bad JSON.
 */
package app.main.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.SplashActivity;

/*
 * 配置请求失败：按已保存的配置继续，进入首页
 */
public final class ApiErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public ApiErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "onErrorResponse: " + error);
        activity.handler.sendEmptyMessage(11);
    }
}
