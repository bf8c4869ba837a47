/*
 * Holds one app's icon, label and package name in public fields. Matching getters and setters do
 * no checking, so code can fill it either directly or through the accessors.
 */
package com.drarimex.sjkj.dao.bean;

import android.graphics.drawable.Drawable;

/** An installed app shown in an app row of ItemListAdapter. */
public class AppInfo {
    public Drawable appicon;
    public String appname;
    public String apppack;

    public Drawable getAppicon() {
        return appicon;
    }

    public void setAppicon(Drawable appicon) {
        this.appicon = appicon;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApppack() {
        return apppack;
    }

    public void setApppack(String apppack) {
        this.apppack = apppack;
    }
}
