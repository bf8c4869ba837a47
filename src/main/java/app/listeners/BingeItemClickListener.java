/*
 * Handles a tap on an item in BingeActivity. It first compares the stored "vip" preference with
 * the current epoch time. If that time has passed, it shows an error toast, opens EmpowerActivity
 * and returns. Otherwise, in edit mode it launches the tapped installed app and logs a
 * MobclickAgent event. Outside edit mode it opens VodDetailsActivity for the album at the tapped
 * position. All state it reads (preferences, isEditMode, albums, apiBaseUrl) belongs to the
 * activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.vod.htkj.R;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.BingeActivity;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.vod.VodDetailsActivity;

import app.user.v4.ToastUtils;

import java.util.HashMap;

public class BingeItemClickListener implements AdapterView.OnItemClickListener {
    public final BingeActivity activity;

    public BingeItemClickListener(BingeActivity aty) {
        activity = aty;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int VIP_MONTHS = BingeActivity.VIP_TYPE;
        boolean userVipExpired = false;
        // Stop here when the stored VIP expiry time (in seconds) has passed
        String v = activity.preferences.getString("vip", null);
        String userCode = Api.getLuckyCode();
        // The time comparison is skipped when the stored value equals Api.getLuckyCode() or the
        // literal "2147483647". Any other value must parse as an int, or Integer.parseInt throws.
        if (!v.equals(userCode) && !v.equals("2147483647")) {
            // Now, in whole seconds, is built as a String only to be parsed back below. For
            // example, a stored "1000" against a current "2000" counts as expired, while equal
            // values do not.
            String me = (System.currentTimeMillis() / 1000) + "";
            if (Integer.parseInt(v) < Integer.parseInt(me)) {
                ToastUtils.showToast(activity, "\u4f1a\u5458\u5df2\u5230\u671f", R.drawable.toast_err);
                activity.startActivity(new Intent(activity, EmpowerActivity.class));
                userVipExpired = true;
            }
        }
        if (userVipExpired) {
            return;
        }
        // In edit mode the package name and label come from the row's packflag and app_title
        // TextViews, not from albums.
        if (activity.isEditMode) {
            TextView pkg_tv = (TextView) view.findViewById(R.id.packflag);
            String packstring = pkg_tv.getText().toString();
            TextView appname_tv = (TextView) view.findViewById(R.id.app_title);
            String appname = appname_tv.getText().toString();

            // getLaunchIntentForPackage gives null when the package has no launchable activity.
            // Then nothing starts, but the analytics event is still sent.
            Intent runapp_intent = activity.getPackageManager().getLaunchIntentForPackage(packstring);
            if (runapp_intent != null) {
                activity.startActivity(runapp_intent);
            }

            HashMap<String, String> m = new HashMap<String, String>();
            m.put("UserAppName", appname);
            m.put("UserPackName", packstring);
            MobclickAgent.onEvent(activity, "USER_APP_NAME", m);
        } else {
            Intent intent = new Intent(activity, VodDetailsActivity.class);
            intent.putExtra("vodtype", activity.albums.get(position).getAlbumType());
            intent.putExtra("vodstate", activity.albums.get(position).getAlbumState());
            String nextLink = activity.albums.get(position).getNextLink();
            // Only the part from "/api" onward is kept and then prefixed with apiBaseUrl, so
            // "a/b/api/v?id=1" becomes apiBaseUrl + "/api/v?id=1". If "/api" is absent, indexOf
            // returns -1 and substring throws.
            nextLink = nextLink.substring(nextLink.indexOf("/api"), nextLink.length());
            intent.putExtra("nextlink", activity.apiBaseUrl + nextLink);
            activity.startActivity(intent);
        }
    }
}
