/*
 * Handles the Menu key for the history screen. A key-down while the popup is showing closes it and
 * returns true. Everything else returns false and is left to the default handling.
 */
package app.vod.main;

import android.view.KeyEvent;
import android.view.View;

import com.drarimex.sjkj.HistoryActivity;

/*
 * 菜单键关闭侧边菜单
 */
public class HistoryKeyListener implements View.OnKeyListener {

    public final HistoryActivity activity;

    public HistoryKeyListener(HistoryActivity activity) {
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
