/*
 * Shows one topic. Its description, background picture and album-list link arrive as Intent
 * extras, and the link is URL-encoded into a GET query. The parsed VodTypeInfo reply goes to
 * TopicTypeResponseListener and failures go to TopicTypeErrorListener, both holding this activity,
 * as do the gallery's selection and click listeners. The request queue is stopped in onStop,
 * started again in onRestart, and has its requests tagged with this activity cancelled in
 * onDestroy.
 */
package com.drarimex.sjkj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.config.Config;
import app.listeners.TopicTypeErrorListener;
import app.listeners.TopicItemClickListener;
import app.listeners.TopicSelectionListener;
import app.listeners.TopicTypeResponseListener;
import app.listeners.adapter.TopicAdapter;
import app.user.v4.AppConstants;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.vod.htkj.R;
import com.drarimex.sjkj.network.GsonRequest;
import com.drarimex.sjkj.vod.domain.VodDataInfo;
import com.drarimex.sjkj.vod.domain.VodTypeInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class TopicActivity extends BaseActivity{

	/**
	 * 专题下的视频列表
	 */
    public ArrayList<VodDataInfo> vodList;

    public TopicAdapter topicAdapter;

    public String topicType;
    public String describe;
    public String bigPicUrl;
    public String encodedLinkUrl;

    public String apiBaseUrl;
    
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions displayOptions;

    public RequestQueue requestQueue;

    public Gallery gallery;
    public ImageView backgroundImage;
    public ImageView posterImage;
    public TextView messageText, nameText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_detail);

        apiBaseUrl = Config.AppHelper.getString(this, "apiBaseUrl", "");
		
        gallery = (Gallery) findViewById(R.id.topic_detail_gl);

        messageText = (TextView) findViewById(R.id.topic_detail_msg_tv);
		nameText = (TextView) findViewById(R.id.tv_topic_name);

        posterImage = (ImageView) findViewById(R.id.iv_topic_poster);
		backgroundImage = (ImageView) findViewById(R.id.topic_bg);

        gallery.setOnItemSelectedListener(new TopicSelectionListener(this));
        gallery.setOnItemClickListener(new TopicItemClickListener(this));

        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving memory for decoded
        // posters. Images are cached in memory and on disk and fade in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.hao260x366)//显示图片地址为空或不正确时
                .resetViewBeforeLoading(true)//载入图片前重置ImageView,确保使用动画时没有缺陷
                .cacheInMemory(true)//设置缓存
                .cacheOnDisc(true)//设置磁盘缓存
                .imageScaleType(ImageScaleType.EXACTLY)//设置缩放类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))//淡入
                .build();

        Intent intent = getIntent();
		topicType = intent.getStringExtra("TYPE");
		describe = intent.getStringExtra("describe");
		bigPicUrl = intent.getStringExtra("bigpic");
		// The "linkurl" extra must be present, because URLEncoder.encode throws
		// NullPointerException on null and the catch below does not handle it.
		encodedLinkUrl = intent.getStringExtra("linkurl");

		try{
			// Encodes the link for the query string, for example "a b&c" becomes "a+b%26c", so it
			// stays inside the type parameter. UTF-8 is always supported, so the catch is not
			// reached in practice.
			encodedLinkUrl = URLEncoder.encode(encodedLinkUrl, "utf-8");
		}catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}

        requestQueue = Volley.newRequestQueue(this, new HurlStack());

        final GsonRequest<VodTypeInfo> gsonRequest = new GsonRequest<>(Request.Method.GET
                , "http://api.example/app/app.php?nozzle=list&class=ablum&type=" + encodedLinkUrl, VodTypeInfo.class
                , new TopicTypeResponseListener(this), new TopicTypeErrorListener(this));
        requestQueue.add(gsonRequest);

        // With plain concatenation, a missing "bigpic" extra gives the base followed by the text
        // "null". The universal ImageLoader must already be initialised with init before
        // displayImage is called.
        String url = AppConstants.IMG_BASE_URL + bigPicUrl;
        imageLoader.displayImage(url, backgroundImage);
        messageText.setText(describe);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// onRestart only follows onStop, which stopped this queue, so the queue is non-null here.
		// Without this call it would stay halted after the user returns.
		requestQueue.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
