/*
 * Consumes a Menu key-down only while the popup menu is open, and closes it. Other keys and
 * actions, including that press's key-up, return false and are passed on.
 */
package app.vod.main;

import android.view.KeyEvent;
import android.view.View;

import com.drarimex.sjkj.BingeActivity;

/*
 * 菜单键关闭侧边菜单
 */
public class BingeKeyListener implements View.OnKeyListener {

    public final BingeActivity activity;

    public BingeKeyListener(BingeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_MENU
                && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
            return true;
        }
        return false;
    }
}
