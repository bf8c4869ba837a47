/*
 * Shows the about screen and, once at creation, fills its text view with the app's version name
 * after a fixed label and V.
 */
package com.drarimex.sjkj;

import android.os.Bundle;
import android.widget.TextView;

import app.user.v4.ToastUtils;

import com.vod.htkj.R;

/**
 * 关于：当前版本
 */
public class AboutActivity extends BaseActivity {

    public TextView updateText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about);
        updateText = (TextView) findViewById(R.id.about_update_tv);
        updateText.setText("当前版本：V" + ToastUtils.getVersionName(this));
    }
}
