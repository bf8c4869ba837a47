/*
 * Read-only record holding only the image path string.
 */
package com.drarimex.sjkj.domain;

/**
 * 一张壁纸：skinpath 为图片路径
 */
public class WallpaperInfo {
    private String skinpath;

    public String getSkinpath() {
        return skinpath;
    }
}
