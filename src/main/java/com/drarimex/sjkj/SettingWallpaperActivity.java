/*
 * Loads the wallpaper list from the server into a grid and, when the screen pauses, stores the
 * chosen one's full address under wallpaper. The grid's click listener receives this activity and
 * records its choice in selectedPosition. Nothing is stored while selectedPosition stays -1.
 */
package com.drarimex.sjkj;

import android.os.Bundle;
import android.widget.GridView;

import app.listeners.WallpaperItemClickListener;
import app.ui.adapter.WallpaperAdapter;
import app.user.v4.AppConstants;
import app.user.v4.ToastUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.drarimex.sjkj.domain.Wallpaper;
import com.drarimex.sjkj.domain.WallpaperInfo;
import com.drarimex.sjkj.network.GsonRequest;
import com.vod.htkj.R;

import java.util.List;

/**
 * 壁纸：选中的壁纸在离开界面时保存为 wallpaper，首页显示
 */
public class SettingWallpaperActivity extends BaseActivity {

    public GridView gridView;
    public List<WallpaperInfo> wallpapers;
    public int selectedPosition = -1;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_wallpaper);
        gridView = (GridView) findViewById(R.id.wallpaper_gv);
        gridView.setOnItemClickListener(new WallpaperItemClickListener(this));
        requestQueue = Volley.newRequestQueue(this, new HurlStack());
        // The listener fields below are initialized during construction, before onCreate runs, so
        // they are already set when passed here.
        requestQueue.add(new GsonRequest<Wallpaper>(Request.Method.GET, prefs.getString("apiBaseUrl", "") + "/api.php/Tv/wallpaper/",
                Wallpaper.class, wallpaperListener, errorListener));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (selectedPosition >= 0) {
            // Runs on every pause, including leaving the screen; the stored value is BASE_URL
            // followed by the item's skin path.
            prefs.edit().putString("wallpaper", AppConstants.BASE_URL + wallpapers.get(selectedPosition).getSkinpath()).commit();
        }
    }

    public Response.Listener<Wallpaper> wallpaperListener = new Response.Listener<Wallpaper>() {
        @Override
        public void onResponse(Wallpaper response) {
            // A null response leaves the grid empty, and no error toast is shown for it.
            if (response != null) {
                wallpapers = response.getData();
                gridView.setAdapter(new WallpaperAdapter(context, wallpapers));
            }
        }
    };

    public Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ToastUtils.showToastRes(context, R.string.str_data_loading_error, R.drawable.toast_err);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
