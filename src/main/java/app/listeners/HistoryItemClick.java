/*
 * Click handler for HistoryActivity's list. It first stops users whose membership has expired and
 * sends them to EmpowerActivity. Otherwise it either launches an installed app or opens a video's
 * details page, depending on the activity's edit mode.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.vod.htkj.R;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.HistoryActivity;
import com.drarimex.sjkj.vod.VodDetailsActivity;

import java.util.HashMap;

import app.user.v4.ToastUtils;

/*
 * 点击列表项监听器
 */
public class HistoryItemClick implements AdapterView.OnItemClickListener {

    public final HistoryActivity activity;

    public HistoryItemClick(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean interrupt = false;
        // 判断会员是否过期
        String end = activity.preferences.getString("vip", null);
        // The value from Api.getLuckyCode() and the text "2147483647" (Integer.MAX_VALUE) skip the
        // time check. Any other value is parsed as seconds since the epoch and compared with the
        // current time in seconds: an end of 100 against a now of 200 counts as expired.
        if (!end.equals(Api.getLuckyCode()) && !end.equals("2147483647")) {
            String now = System.currentTimeMillis() / 1000 + "";
            if (Integer.parseInt(end) < Integer.parseInt(now)) {
                interrupt = true;
                ToastUtils.showToast(activity, "会员已到期", R.drawable.toast_err);
                activity.startActivity(new Intent(activity, EmpowerActivity.class));
            }
        }
        // Returns here so an expired user never reaches either branch below.
        if (interrupt) {
            return;
        }
        // 跳转到 app 页面
        if (activity.isEditMode) {
            // In edit mode each row carries its package name in the packflag view.
            // getLaunchIntentForPackage returns null when that package has no launcher activity,
            // and then nothing starts.
            TextView appPackName = view.findViewById(R.id.packflag);
            TextView appName = view.findViewById(R.id.app_title);
            String packName = appPackName.getText().toString();
            String name = appName.getText().toString();
            PackageManager packManager = activity.getPackageManager();
            Intent intent = packManager.getLaunchIntentForPackage(packName);
            if (intent != null) {
                activity.startActivity(intent);
            }
            // The Umeng event is sent even when no launch intent was found.
            HashMap<String, String> map = new HashMap<>();
            map.put("UserAppName", name);
            map.put("UserPackName", packName);
            MobclickAgent.onEvent(activity, "USER_APP_NAME", map);
        } else {
            Intent intent = new Intent(activity, VodDetailsActivity.class);
            intent.putExtra("vodtype", activity.albums.get(position).getAlbumType());
            intent.putExtra("vodstate", activity.albums.get(position).getAlbumState());
            String url = activity.albums.get(position).getNextLink();
            // Keeps only the part of the stored link from the first "/api" onward and joins it to
            // apiBaseUrl. The details page is therefore requested from the current base, whatever
            // host the saved link named.
            String nextLink = url.substring(url.indexOf("/api"), url.length());
            intent.putExtra("nextlink", activity.apiBaseUrl + nextLink);
            activity.startActivity(intent);
        }
    }
}
