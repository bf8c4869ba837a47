/*
 * Maps a tapped row of the account-center menu to the matching dialog on UserActivity, chosen by
 * list position.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.UserActivity;

/*
 * 账号中心菜单点击
 */
public final class UserMenuClickListener implements AdapterView.OnItemClickListener {

    public final UserActivity activity;

    public UserMenuClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch uses position, not id: 0 is login, 1 logout, 2 forgot password, 3 bind. Any
        // other position, such as 4 or beyond, opens the info dialog, so reordering the menu rows
        // means changing these cases too.
        switch (position) {
            case 0:
                activity.showLoginDialog();
                break;
            case 1:
                activity.showLogoutDialog();
                break;
            case 2:
                activity.showForgetDialog();
                break;
            case 3:
                activity.showBindDialog();
                break;
            default:
                activity.showInfoDialog();
                break;
        }
    }
}
