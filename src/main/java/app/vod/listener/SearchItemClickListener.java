/*
 * Opens the details screen for a tapped search result, but only after checking the stored vip
 * value. That value is either a special code, matched against Api.getLuckyCode() or the
 * never-expiring marker, or an expiry time in seconds since the epoch. An expired value shows a
 * toast and opens EmpowerActivity instead of the details.
 */
package app.vod.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.user.v4.ToastUtils;
import com.vod.htkj.R;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.vod.SearchActivity;
import com.drarimex.sjkj.vod.VodDetailsActivity;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SearchActivity searchActivity = activity;
        boolean expired = true;
        String str = searchActivity.prefs.getString("vip", "0");
        String luckyCode = Api.getLuckyCode();
        // "2147483647" marks a membership that never expires
        if (str.equals(luckyCode) || str.equals("2147483647")) {
            expired = false;
        } else if (Integer.parseInt(str) < Integer.parseInt("" + System.currentTimeMillis() / 1000L)) {
            ToastUtils.showToast(searchActivity, "会员已到期", R.drawable.toast_err);
            searchActivity.startActivity(new Intent(searchActivity, EmpowerActivity.class));
            expired = true;
        } else {
            expired = false;
        }
        if (expired) {
            return;
        }
        Intent intent = new Intent(searchActivity, VodDetailsActivity.class);
        intent.setFlags(67108864);
        // In the ALL category each result carries its own type, so the type is read from the
        // tapped item; otherwise the activity's vodType applies to every row.
        if (searchActivity.vodType.equals("ALL")) {
            str = searchActivity.vodList.get(position).getType();
        } else {
            str = searchActivity.vodType;
        }
        intent.putExtra("vodtype", str);
        // The detail link is baseUrl plus the detail API path and the tapped item's id. position
        // indexes vodList directly, so vodList must be in the same order as the rows on screen.
        StringBuilder str2 = new StringBuilder();
        str2.append(searchActivity.baseUrl);
        str2.append("/api.php/Tv/vod/?ac=detail&ids=");
        str2.append(searchActivity.vodList.get(position).getId());

        intent.putExtra("nextlink", str2.toString());
        searchActivity.startActivity(intent);
        searchActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
