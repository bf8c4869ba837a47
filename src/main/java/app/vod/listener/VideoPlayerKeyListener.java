/*
 * Handles key presses while the player's option menu is open, so that Back leaves the menu one
 * level at a time.
 */
package app.vod.listener;

import android.view.KeyEvent;
import android.view.View;

import app.common.core.util.AppHelper;
import app.vod.listener.adapter.PlayerOptionAdapter;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

public final class VideoPlayerKeyListener implements View.OnKeyListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerKeyListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key-up events are ignored, so each press acts once, on its down event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // From a submenu, Back rebuilds the root menu from AppHelper.getMenuOptions(0).
                // inSubMenu is cleared first, so the new adapter receives false. From the root
                // menu, Back dismisses the dialog.
                if (activity.inSubMenu) {
                    activity.inMenuRoot = true;
                    activity.inSubMenu = false;
                    activity.menuListView.setAdapter(new PlayerOptionAdapter<>(activity, AppHelper.getMenuOptions(0), 6, activity.inSubMenu));
                    return false;
                } else if (activity.inMenuRoot) {
                    activity.optionDialog.dismiss();
                    return false;
                } else {
                    // Every branch returns false, so the key event still reaches default handling
                    // after the menu has changed.
                    return false;
                }
            default:
                return false;
        }
    }
}
