/*
 * Shows the binge-watch grid for a logged-in user, reusing the history layout with its own title
 * and empty-list message. onCreate builds the grid and a popup menu list, then wires listeners
 * that each receive this activity and so can read its public fields. It then fills the grid
 * through refreshAlbums, which onResume calls again. Without a stored userName the screen opens
 * UserActivity and closes itself.
 */
package com.drarimex.sjkj;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.common.core.util.AppHelper;
import app.listeners.BingeItemClickListener;
import app.listeners.BingeLongClick;
import app.listeners.BingeItemSelectedListener;
import app.ui.adapter.ItemListAdapter;
import app.user.v4.ToastUtils;
import app.vod.main.BingeKeyListener;
import app.vod.main.BingeMenuItemClickListener;
import app.vod.main.data.dao.AlbumDao;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.db.Album;

import java.util.List;

/**
 * Lists the signed-in user's binge-watch titles (追剧), which AlbumDao stores under type 0.
 */
public class BingeActivity extends BaseActivity {
    public static final int VIP_TYPE = 0;
    private static final int VIDEO_TYPE = 0;

    public List<Album> albums = null;
    public ItemListAdapter adapter = null;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public AlbumDao albumDao;
    public GridView detailsGrid;
    public View detailsView;
    public TextView noDataView;
    public int viewType;
    public TextView typeTitleView;
    public String apiBaseUrl;
    public PopupWindow menuPopup = null;
    /**
     * Stays -1 until a listener records a grid position; it lives here so the grid listeners and
     * the menu listeners can share it.
     */
    public int selectedPosition = -1;
    public UserActivity.MenuAdapter menuAdapter = null;
    public ListView menuList;
    public Boolean isEditMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        albumDao = new AlbumDao(this);
        apiBaseUrl = AppHelper.INSTANCE.getPref(this, "apiBaseUrl", "");
        View view = View.inflate(this, R.layout.mv_controler_menu, null);
        menuList = (ListView) view.findViewById(R.id.media_controler_menu);
        // The popup holds the menu list. Because it is focusable it takes key events while shown,
        // and with outside touch enabled a tap outside dismisses it.
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setTouchable(true);
        menuPopup.setFocusable(true);
        menuList.setOnKeyListener(new BingeKeyListener(this));
        menuList.setOnItemClickListener(new BingeMenuItemClickListener(this));
        detailsGrid = (GridView) findViewById(R.id.type_details_grid);
        // The transparent selector hides the grid's default highlight.
        detailsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        typeTitleView = (TextView) findViewById(R.id.type_details_type);
        detailsView = findViewById(R.id.type_details);
        viewType = VIDEO_TYPE;
        noDataView.setText("小伙伴！你还没有追剧哦！");
        typeTitleView.setText("我的追剧");
        // Overrides the initial true, so the screen always starts outside edit mode.
        isEditMode = false;
        detailsGrid.setOnItemSelectedListener(new BingeItemSelectedListener(this));
        detailsGrid.setOnItemLongClickListener(new BingeLongClick(this));
        detailsGrid.setOnItemClickListener(new BingeItemClickListener(this));
        refreshAlbums();
    }

    /** As FaviconActivity.refreshAlbums, for type 0. */
    public final void refreshAlbums() {
        // An empty or missing userName means no one is logged in, so the user is sent to
        // UserActivity and this screen finishes instead of showing a list.
        if (TextUtils.isEmpty(sharedPreferences.getString("userName", null))) {
            Intent intent = new Intent();
            intent.setClass(this, UserActivity.class);
            startActivity(intent);
            ToastUtils.showToast(this.context, "请先登录账号", R.drawable.toast_err);
            finish();
        } else {
            // Rebuilds the list from the database on every call, with a new adapter each time, so
            // items added or removed elsewhere appear when the screen resumes.
            albums = albumDao.queryByType(VIDEO_TYPE);
            if (albums != null && albums.size() > 0) {
                noDataView.setVisibility(View.GONE);
                adapter = new ItemListAdapter(this, albums, imageLoader, false);
                if (detailsGrid.getVisibility() != View.VISIBLE) {
                    detailsGrid.setVisibility(View.VISIBLE);
                }
                detailsGrid.setAdapter(adapter);
            } else {
                // For a null or empty result, an adapter left from an earlier call is emptied so
                // stale entries do not stay behind the message.
                noDataView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.clearItems();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs after onCreate's own call, so the first showing queries the database
        // twice.
        refreshAlbums();
    }
}
