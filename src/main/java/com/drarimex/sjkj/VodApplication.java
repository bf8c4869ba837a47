/*
 * Sets up process-wide helpers when the app starts: AppHelper receives the application context,
 * and the Universal Image Loader singleton gets its default configuration unless it is already
 * initialised.
 */
package com.drarimex.sjkj;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.common.core.util.AppHelper;

/**
 * 应用入口：共用配置、Volley 图片加载和 Universal Image Loader
 */
public class VodApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.init(this);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
