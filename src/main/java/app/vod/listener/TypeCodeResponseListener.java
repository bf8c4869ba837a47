/*
 * Handles the JSON check response that comes before opening something from the category screen.
 * The code field picks the outcome. 200 routes by the activity's vodMode. 127 sends handler
 * message 3 and wipes the stored login from prefs. Any other code logs the msg field after RC4
 * decryption with Api's key. Malformed JSON is only printed as a stack trace.
 */
package app.vod.listener;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.vod.SearchActivity;
import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.drarimex.sjkj.vod.VodTypeActivity;

import app.common.core.util.AppHelper;
import org.json.JSONException;
import org.json.JSONObject;

/** Handles the server's check response: opens the selected item on success and clears the
 * saved login on code 127. */
public final class TypeCodeResponseListener implements Response.Listener<String> {
    private final VodTypeActivity activity;
    /**
     * -1 requests the search screen; any other value is an index into activity.vodList, read only
     * when the response leads to the details screen.
     */
    private final int page;
    public TypeCodeResponseListener(VodTypeActivity activity, int page) { this.activity = activity; this.page = page; }
    @Override public final void onResponse(String result) {
        String str;
        String string;
        JSONObject json = null;
        try {
            Log.d("VodTypeActivity", "monitor: " + result);
            json = new JSONObject(result);
            // optInt gives 0 when code is missing, so such a response falls through to the final
            // logging branch.
            int code = json.optInt("code");
            int type = 0;
            Log.d("VodTypeActivity", "code: " + code);
            Intent intent;
            if (code == 200) {
                type = activity.vodMode;
                // vodMode 1 opens the content directly. Mode 0 sends handler message 2 and then
                // opens EmpowerActivity. Any other mode does nothing.
                if (type == 1) {
                    if (page == -1) {
                        System.out.println("\u8df3\u8f6c\u641c\u7d22");
                        intent = new Intent(activity, SearchActivity.class);
                        intent.putExtra("VOD_TYPE", VodTypeActivity.SEARCH_VOD_TYPE);
                        intent.putExtra("TYPE", activity.vodType);
                    } else {
                        intent = new Intent(activity, VodDetailsActivity.class);
                        intent.putExtra("vodtype", activity.vodType);
                        intent.putExtra("vodstate", activity.vodList.get(page).getState());
                        // The detail link is siteUrl plus the fixed detail path and the entry's
                        // getId value, the same shape DetailItemClickListener builds from
                        // getVod_id.
                        intent.putExtra("nextlink", activity.siteUrl + "/api.php/Tv/vod/?ac=detail&ids=" + activity.vodList.get(page).getId());
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                } else if (type != 0) {
                    return;
                } else {
                    activity.handler.sendEmptyMessage(2);
                    intent = new Intent(activity, EmpowerActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                }
            } else if (code == 127) {
                activity.handler.sendEmptyMessage(3);
                // Putting null for a key removes it, so the user name, password and ckinfo are all
                // cleared; commit writes synchronously before returning.
                activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).commit();
            } else {
                string = json.optString("msg");
                str = "VodTypeActivity";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("monitor: msg+");
                stringBuilder.append(AppHelper.rc4Decrypt(string, Api.getRC4Key()));
                Log.i(str, stringBuilder.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
