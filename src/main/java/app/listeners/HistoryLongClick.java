/*
 * Long-press handler for HistoryActivity's list. It notes the chosen row and opens the right-hand
 * popup with delete and clear-all entries, using UserActivity's menu adapter.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.vod.htkj.R;
import com.drarimex.sjkj.HistoryActivity;
import com.drarimex.sjkj.UserActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 长按弹出弹框监听器
 */
public class HistoryLongClick implements AdapterView.OnItemLongClickListener {

    public final HistoryActivity activity;

    public HistoryLongClick(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // While editing, the long press is consumed with no menu and no click follows.
        if (activity.isEditMode) {
            return true;
        }
        // Recorded before the popup check, so it changes even when no popup exists.
        activity.selectedPosition = position;
        if (activity.menuPopup != null) {
            List<String> menuItems = new ArrayList<>();
            menuItems.add("删除");
            menuItems.add("全部清空");
            activity.menuAdapter = new UserActivity.MenuAdapter(activity, menuItems);
            activity.menuList.setAdapter(activity.menuAdapter);
            activity.menuPopup.setAnimationStyle(R.style.AnimationMenu);
            // Placed at the top-right of detailsView, then sized by update to the sm_350 width and
            // the screen height.
            activity.menuPopup.showAtLocation(activity.detailsView, Gravity.TOP | Gravity.RIGHT, 0, 0);
            activity.menuPopup.update(0, 0, activity.getResources().getDimensionPixelSize(R.dimen.sm_350), activity.screenHeight);
        }
        return true;
    }
}
