/*
 * Handles the Menu key for the favourites screen. A key-down while the popup is showing closes it
 * and is consumed. Any other event returns false so normal handling continues.
 */
package app.vod.main;

import android.view.KeyEvent;
import android.view.View;

import com.drarimex.sjkj.FaviconActivity;

/*
 * 菜单键关闭侧边菜单
 */
public class FaviconKeyListener implements View.OnKeyListener {

    public final FaviconActivity activity;

    public FaviconKeyListener(FaviconActivity activity) {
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
