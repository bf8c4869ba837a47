/*
 * Handles the startup address response. Each known key present in the JSON is stored through
 * AppHelper, then three follow-up requests are built on the stored apiBaseUrl. Only the config
 * request falls back through message 11 when it fails; the splash-image and video-count requests
 * ignore errors.
 */
package app.main.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.drarimex.sjkj.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.core.util.AppHelper;
import app.listeners.ErrorIgnoreListener;
import app.listeners.SplashConfigResponseListener;
import app.listeners.SplashUrlResponseListener;
import app.listeners.SplashVideoSumResponseListener;

/*
 * Umengapi.json 响应：保存各接口地址，再请求启动配置、广告图和视频总数
 */
public final class ApiResponseListener implements Response.Listener<String> {

    /**
     * A key missing from the response keeps its previously saved value.
     */
    public static final String[] KEYS = {"apiBaseUrl", "userLogin", "yiRuYiBaseUrl", "timeUrl", "fankui", "time"};

    public final SplashActivity activity;

    public ApiResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            for (String key : KEYS) {
                if (json.has(key)) {
                    AppHelper.putString(activity, key, json.getString(key));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON sends message 11 and returns, so no follow-up request is made.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(11);
            return;
        }
        // The base is read back from storage, not from the JSON, so an older saved apiBaseUrl is
        // used when this response lacks one. With nothing saved, each URL starts with the path
        // alone.
        String apiBaseUrl = AppHelper.getString(activity, "apiBaseUrl", "");
        // 配置请求失败时 ApiErrorListener 仍会进入首页
        activity.requestQueue.add(new StringRequest(apiBaseUrl + "/api.php/Tv/appConfig/",
                new SplashConfigResponseListener(activity), new ApiErrorListener(activity)));
        activity.requestQueue.add(new StringRequest(apiBaseUrl + "/api.php/Tv/splash/",
                new SplashUrlResponseListener(activity), ErrorIgnoreListener.instance));
        activity.requestQueue.add(new StringRequest(apiBaseUrl + "/api.php/Tv/videoSum/",
                new SplashVideoSumResponseListener(activity), ErrorIgnoreListener.instance));
    }
}
