/*
 * Shows the albums stored locally with type 2 in a grid as the viewing history, or sends the user
 * to UserActivity when no user name is saved. onCreate builds a focusable popup menu and wires the
 * grid and the menu to history listener classes that are given this activity, then loads the
 * albums. onResume reloads them so that the shown history stays current. When there are no albums,
 * a fixed message is shown and any existing adapter is emptied.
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
import app.ui.adapter.ItemListAdapter;
import app.user.v4.ToastUtils;
import app.vod.main.data.dao.AlbumDao;
import app.listeners.HistoryItemClick;
import app.vod.main.HistoryKeyListener;
import app.listeners.HistoryLongClick;
import app.vod.main.HistoryMenuItemClickListener;
import app.listeners.HistoryItemSelectedListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.db.Album;

import java.util.List;

public class HistoryActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    /**
     * The type key passed to albumDao.queryByType; FaviconActivity uses 1 with the same DAO.
     */
    private static final int VIDEO_TYPE = 2;

    public List<Album> albums = null;
    public ItemListAdapter adapter = null;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public AlbumDao albumDao;
    public GridView detailsGrid;
    public View detailsView;
    public TextView noDataView;
    public int viewType;
    public String apiBaseUrl;
    public PopupWindow menuPopup = null;
    /**
     * Starts at -1 and is not changed in this class.
     */
    public int selectedPosition = -1;
    public UserActivity.MenuAdapter menuAdapter = null;
    public ListView menuList;
    /**
     * Starts as true but onCreate sets it to false before any listener is attached.
     */
    public Boolean isEditMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        albumDao = new AlbumDao(this);
        apiBaseUrl = AppHelper.INSTANCE.getPref(this, "apiBaseUrl", "");

        View view = View.inflate(this, com.vod.htkj.R.layout.mv_controler_menu, null);
        menuList = (ListView) view.findViewById(com.vod.htkj.R.id.media_controler_menu);
        // The popup is focusable so the menu list receives key events.
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setTouchable(true);
        menuPopup.setFocusable(true);
        menuList.setOnKeyListener(new HistoryKeyListener(this));
        menuList.setOnItemClickListener(new HistoryMenuItemClickListener(this));

        this.detailsGrid = (GridView)findViewById(R.id.type_details_grid);
        // A transparent selector hides the grid's default highlight.
        this.detailsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.noDataView = (TextView)findViewById(R.id.tv_no_data);
        this.detailsView = findViewById(R.id.type_details);
        viewType = VIDEO_TYPE;
        // Unlike FaviconActivity, no title view is looked up or set here.
        noDataView.setText("小伙伴！你还没有观看记录哦！");
        isEditMode = false;
        detailsGrid.setOnItemSelectedListener(new HistoryItemSelectedListener(this));
        detailsGrid.setOnItemLongClickListener(new HistoryLongClick(this));
        detailsGrid.setOnItemClickListener(new HistoryItemClick(this));

        refreshAlbums();
    }

    /**
     * Without a saved user name, it opens UserActivity, shows a toast and finishes this activity.
     * Otherwise it queries type-2 albums and either shows them in a new adapter or shows the empty
     * message. When the list is empty, the old adapter is cleared, and only if one already exists.
     */
    public final void refreshAlbums() {
        if (TextUtils.isEmpty(sharedPreferences.getString("userName", null))) {
            Intent intent = new Intent();
            intent.setClass(this, UserActivity.class);
            startActivity(intent);
            ToastUtils.showToast(this.context, "请先登录账号", R.drawable.toast_err);
            finish();
        } else {
            // The query can return null as well as an empty list; both lead to the no-data branch.
            albums = albumDao.queryByType(VIDEO_TYPE);

            if (albums!=null && albums.size() >0 ) {
                noDataView.setVisibility(View.GONE);
                // A fresh adapter is built on every refresh that finds albums, replacing the
                // previous one.
                adapter = new ItemListAdapter(this, albums, imageLoader, false);
                if (this.detailsGrid.getVisibility() != View.VISIBLE) {
                    this.detailsGrid.setVisibility(View.VISIBLE);
                }
                detailsGrid.setAdapter(adapter);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.clearItems();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * refreshAlbums runs on every resume, so new history entries appear on return; on first launch
     * it runs right after the call in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAlbums();
    }
}
