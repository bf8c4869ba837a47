/*
 * Adapter for the player's option lists. Each row shows a VodUrl's name, or the item's string form
 * for anything else. In a submenu, the row whose position equals the static VideoPlayerActivity
 * index chosen by menuType is drawn in the checked colour. The adapter keeps no selection of its
 * own, so redrawn rows always show the activity's current values.
 */
package app.vod.listener.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarimex.sjkj.vod.VideoPlayerActivity;
import com.drarimex.sjkj.vod.domain.VodUrl;
import com.vod.htkj.R;

import java.util.List;

/**
 * 播放菜单：menuType 0 选集，1 倍速，2 跳过片头，3 解码，4 比例，5 播放偏好，6 根菜单。
 * 子菜单中当前选项高亮。
 */
public class PlayerOptionAdapter<T> extends BaseAdapter {
    public final Context context;
    public final List<T> items;
    public final int menuType;
    public final boolean subMenu;

    public PlayerOptionAdapter(Context context, List<T> items, int menuType, Boolean subMenu) {
        this.context = context;
        this.items = items;
        this.menuType = menuType;
        // Unboxed here, so a null Boolean throws NullPointerException.
        this.subMenu = subMenu;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 当前选中的位置，根菜单为 -1 */
    public int checkedIndex() {
        // Types outside 0 to 5 return -1, which matches no row, so nothing is highlighted.
        switch (menuType) {
            case 0:
                return VideoPlayerActivity.selectedIndex;
            case 1:
                return VideoPlayerActivity.speedIndex;
            case 2:
                return VideoPlayerActivity.jumpIndex;
            case 3:
                return VideoPlayerActivity.decodeIndex;
            case 4:
                return VideoPlayerActivity.ratioIndex;
            case 5:
                return VideoPlayerActivity.playPreference;
            default:
                return -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation. Text and colour are set again below on every call, so
            // a reused row never keeps an old highlight.
            convertView = View.inflate(context, R.layout.vod_menu_item, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.tv_menu_item);
        T item = items.get(position);
        text.setText(item instanceof VodUrl ? ((VodUrl) item).getName() : String.valueOf(item));
        // Example: menuType 1 with speedIndex 2 in a submenu colours only row 2. With subMenu
        // false, no row is coloured.
        boolean checked = subMenu && position == checkedIndex();
        text.setTextColor(context.getResources().getColor(checked ? R.color.vod_menu_checked : R.color.vod_text));
        return convertView;
    }
}
