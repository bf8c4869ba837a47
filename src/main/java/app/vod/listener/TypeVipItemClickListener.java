/*
 * Decides whether a category item may open, based on stored preferences. With no saved userName it
 * opens UserActivity. An expired vip value opens EmpowerActivity. Otherwise openItem runs with the
 * tapped position.
 */
package app.vod.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vod.htkj.R;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.UserActivity;
import com.drarimex.sjkj.vod.VodTypeActivity;

import app.user.v4.ToastUtils;

/** Opens the selected item, gated by membership (signed in, not expired). */
public final class TypeVipItemClickListener implements AdapterView.OnItemClickListener {
    private final VodTypeActivity activity;
    public TypeVipItemClickListener(VodTypeActivity activity) { this.activity = activity; }
    @Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
        VodTypeActivity activity = this.activity;
        if (activity.prefs.getString("userName", null) != null) {
            String vip = activity.prefs.getString("vip", null);
            // vip is compared against the current time in seconds. It counts as expired only when
            // it matches neither Api's lucky code nor the literal 2147483647 and is smaller.
            // Example: vip 1000 at time 2000 is expired.
            boolean expired = !vip.equals(Api.getLuckyCode()) && !vip.equals("2147483647")
                    && Integer.parseInt(vip) < Integer.parseInt((System.currentTimeMillis() / 1000) + "");
            if (expired) {
                ToastUtils.showToast(activity, "\u4f1a\u5458\u5df2\u5230\u671f", R.drawable.toast_err);
                activity.startActivity(new Intent(activity, EmpowerActivity.class));
            }
            if (!expired) {
                activity.openItem(position);
                return;
            }
            return;
        }
        // Reached only when no userName is saved; unlike the expiry branch, this one also applies
        // the fade transition.
        ToastUtils.showToast(activity, "\u8bf7\u5148\u767b\u5f55\u8d26\u53f7", R.drawable.toast_err);
        activity.startActivity(new Intent(activity, UserActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
