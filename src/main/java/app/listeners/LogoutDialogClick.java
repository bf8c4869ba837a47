/*
 * Logout confirmation action for UserActivity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.vod.htkj.R;
import com.drarimex.sjkj.UserActivity;

/*
 * 注销账号监听器
 */
public class LogoutDialogClick implements DialogInterface.OnClickListener {

    public final UserActivity activity;

    public LogoutDialogClick(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Writing null for a SharedPreferences key removes it. commit writes synchronously, so the
        // stored name and password are gone before the labels change.
        activity.preferences.edit().putString("userName", null).putString("passWord", null).commit();
        activity.userNameText.setText("您还没有登录哦~");
        activity.loginStateText.setText(R.string.no_login);
        dialog.dismiss();
    }
}
