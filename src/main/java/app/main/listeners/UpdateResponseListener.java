/*
 * Stores the updateUrl field of the update-config JSON through AppHelper, under the same key.
 */
package app.main.listeners;

import com.android.volley.Response;
import com.drarimex.sjkj.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.core.util.AppHelper;

/*
 * UmengApiUpdate.json 响应：保存检查更新地址，首页用它检查新版本
 */
public final class UpdateResponseListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public UpdateResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing field or invalid JSON throws before putString, so the previously saved
            // updateUrl stays and the error is only printed.
            AppHelper.putString(activity, "updateUrl", new JSONObject(response).getString("updateUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
