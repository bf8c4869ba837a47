/*
 * Acts on the history side menu. Position 0 deletes the selected album; any other position clears
 * all rows of the activity's view type. Then the popup closes and the album list is rebuilt.
 */
package app.vod.main;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.HistoryActivity;

/*
 * 侧边菜单：0 删除长按的一项，1 全部清空
 */
public class HistoryMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final HistoryActivity activity;

    public HistoryMenuItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedPosition has to be a valid index into albums at this point.
        if (position == 0) {
            activity.albumDao.delete(activity.albums.get(activity.selectedPosition));
        } else {
            activity.albumDao.clear(activity.viewType);
        }
        activity.menuPopup.dismiss();
        activity.refreshAlbums();
    }
}
