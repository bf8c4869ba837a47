/*
 * Gives every screen shared setup in onCreate: a context reference, one private preferences file
 * under three field names, and the display size in pixels. Subclasses can use these only after
 * calling super.onCreate. openActivity starts another activity from this one and attaches extras
 * when they are given.
 */
package com.drarimex.sjkj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import app.main.listeners.w4.NetworkDialog;

/**
 * 所有界面的基类：上下文、配置(shenma)、屏幕尺寸
 */
public class BaseActivity extends FragmentActivity {

    public Context context;

    public SharedPreferences sharedPreferences;
    /**
     * This is the same object as sharedPreferences, so a write through any of the three fields
     * lands in the one file.
     */
    public SharedPreferences preferences;
    public SharedPreferences prefs;

    public int screenWidth;
    public int screenHeight;

    public NetworkDialog networkDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sharedPreferences = getSharedPreferences("shenma", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        prefs = sharedPreferences;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the target with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
