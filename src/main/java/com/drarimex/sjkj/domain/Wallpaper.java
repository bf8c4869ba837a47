/*
 * Wraps the reply's data array of wallpapers. It stays null when the key is absent.
 */
package com.drarimex.sjkj.domain;

import java.util.List;

/**
 * 壁纸列表 (/api.php/Tv/wallpaper/)
 */
public class Wallpaper {
    private List<WallpaperInfo> data;

    public List<WallpaperInfo> getData() {
        return data;
    }
}
