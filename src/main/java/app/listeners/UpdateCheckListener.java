/*
 * Parses the update-check reply for HomeActivity. It shows the update dialog when the server's
 * version number is higher than the installed version name.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.HomeActivity;

import java.net.URLDecoder;

import org.json.JSONObject;

import app.user.v4.ToastUtils;

/*
 * 检查更新响应体
 */
public final class UpdateCheckListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public UpdateCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        Log.i("HomeActivity", "onResponse: ini=" + response);
        // Any failure in this block is swallowed and the check ends silently. This covers a body
        // shorter than 15 characters, bad encoding, bad JSON and a version name that is not a
        // number.
        try {
            // 去掉末尾 15 个字符后两次 URL 解码
            String decoded = URLDecoder.decode(URLDecoder.decode(response.substring(0, response.length() - 15)));
            JSONObject object = new JSONObject(decoded);
            String code = object.optString("code");
            // msg holds JSON as a string, so it is parsed a second time to reach the app_bb,
            // app_nshow and app_nurl fields.
            JSONObject msg = new JSONObject(object.optString("msg"));
            // Versions are compared as doubles, so 1.10 parses as 1.1 and counts as lower than
            // 1.9. A missing app_bb gives NaN, and every comparison with NaN is false, so no
            // dialog appears.
            double serverVersion = msg.optDouble("app_bb");
            String content = msg.optString("app_nshow");
            String url = msg.optString("app_nurl");
            double currentVersion = Double.parseDouble(ToastUtils.getVersionName(activity));
            Log.i("HomeActivity", "onResponse: 当前版本：" + currentVersion);
            // Both conditions must hold; a code other than "200" never shows the dialog, whatever
            // the version.
            if ("200".equals(code) && currentVersion < serverVersion) {
                Log.i("HomeActivity",
                        "OK访问code：" + code + ",APP服务器版本：" + serverVersion
                        + ",APP更新内容文本：" + content + ",APP更新URL：" + url);
                activity.showUpdateDialog(content, url);
            }
        } catch (Exception e) {}
    }
}
