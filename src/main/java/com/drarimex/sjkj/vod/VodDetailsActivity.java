/*
 * Shows one title's detail page. onCreate reads the intent extras "vodtype", "vodstate" and
 * "nextlink", binds the views and listeners, then calls loadDetail, which fetches nextLink as JSON
 * into VodDetail for DetailResponseListener or DetailsErrorListener. Once cachedResult is set,
 * showDetail fills the text, the poster, the source radio buttons, the episode grid and the
 * related grid. refreshRecord then reads AlbumDao rows to set the resume, favourite and binge
 * buttons. The public fields are state shared with the listener classes, so sourceId and urlLists
 * must agree before getUrls or showEpisodes run.
 */
package com.drarimex.sjkj.vod;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.drarimex.sjkj.BaseActivity;
import com.drarimex.sjkj.network.GsonRequest;
import com.drarimex.sjkj.vod.db.Album;
import com.drarimex.sjkj.vod.domain.VodDataInfo;
import com.drarimex.sjkj.vod.domain.VodDetail;
import com.drarimex.sjkj.vod.domain.VodUrl;
import com.drarimex.sjkj.vod.domain.VodUrlList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vod.htkj.R;

import java.util.ArrayList;
import java.util.List;

import app.common.core.util.AppHelper;
import app.user.v4.ToastUtils;
import app.vod.listener.DetailAlbumClickListener;
import app.vod.listener.DetailItemClickListener;
import app.vod.listener.DetailPosterListener;
import app.vod.listener.DetailResponseListener;
import app.vod.listener.DetailSourceListener;
import app.vod.listener.DetailsErrorListener;
import app.vod.listener.PlayButtonClickListener;
import app.vod.listener.PlayHistoryClickListener;
import app.vod.listener.ToggleViewClickListener;
import app.vod.listener.adapter.RelatedAdapter;
import app.vod.main.data.dao.AlbumDao;

/**
 * 影片详情：按 nextlink 取详情（明文 JSON），显示信息、播放源和剧集、相关影片；播放、继续播放、收藏。
 */
public class VodDetailsActivity extends BaseActivity {
    /**
     * Backing list for the related grid adapter; showDetail clears and refills it in place rather
     * than replacing it.
     */
    public ArrayList<VodDataInfo> vodList = new ArrayList<VodDataInfo>();
    /**
     * Never null after showDetail, which swaps a missing url_list for an empty list.
     */
    public ArrayList<VodUrlList> urlLists = new ArrayList<VodUrlList>();
    /**
     * Set from outside this class on the response path; onResume treats null as "no detail yet"
     * and then skips refreshRecord.
     */
    public VodDetail cachedResult;
    public String siteUrl;
    public String nextLink;
    public String vodType;
    public String vodState;
    public String videoId;
    public String vodName;
    public String albumPic;
    public String parseLink;
    public String videoDuration;
    public String antiStop;
    public String time;
    public int vipLevel;
    /**
     * Index into urlLists of the chosen source; getUrls returns an empty list when it is past the
     * end.
     */
    public int sourceId;
    /**
     * Watch-history row (type 2) found by the last refreshRecord, or null when there is none; it
     * also decides whether replayButton is visible.
     */
    public Album playRecord;
    public AlbumDao albumDao;
    public RequestQueue requestQueue;

    public ImageView posterView;
    public ImageView posterImage;
    public TextView nameText;
    public TextView actorsText;
    public TextView directorText;
    public TextView areaText;
    public TextView yearText;
    public TextView typeText;
    public TextView rateText;
    public View descLayout;
    public View moreLayout;
    public View toggleButton;
    public Button replayButton;
    public Button faviconButton;
    public Button bingeButton;
    public RadioGroup sourceGroup;
    public GridView episodeGrid;
    public GridView recommendGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_details);
        vodType = getIntent().getStringExtra("vodtype");
        vodState = getIntent().getStringExtra("vodstate");
        // Used as the full request URL in loadDetail, without siteUrl in front.
        nextLink = getIntent().getStringExtra("nextlink");
        siteUrl = AppHelper.getString(this, "apiBaseUrl", "");
        albumDao = new AlbumDao(this);
        // One queue per activity, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this, new HurlStack());

        posterView = (ImageView) findViewById(R.id.iv_details_poster_shadow);
        posterImage = (ImageView) findViewById(R.id.iv_details_poster);
        nameText = (TextView) findViewById(R.id.tv_details_name);
        actorsText = (TextView) findViewById(R.id.tv_details_actors);
        directorText = (TextView) findViewById(R.id.tv_details_director);
        areaText = (TextView) findViewById(R.id.tv_details_area);
        yearText = (TextView) findViewById(R.id.tv_details_year);
        typeText = (TextView) findViewById(R.id.tv_details_type);
        rateText = (TextView) findViewById(R.id.tv_details_rate);
        moreLayout = findViewById(R.id.tv_details_video_introduce);
        descLayout = findViewById(R.id.details_video_introduce);
        toggleButton = findViewById(R.id.b_details_introduce);
        replayButton = (Button) findViewById(R.id.b_details_replay);
        faviconButton = (Button) findViewById(R.id.b_details_favicon);
        bingeButton = (Button) findViewById(R.id.b_details_colection);
        sourceGroup = (RadioGroup) findViewById(R.id.rg_video_details_resources);
        episodeGrid = (GridView) findViewById(R.id.details_key_grid);
        recommendGrid = (GridView) findViewById(R.id.details_recommend);

        // One listener serves both the play button and taps on an episode cell.
        PlayButtonClickListener play = new PlayButtonClickListener(this);
        findViewById(R.id.b_details_play).setOnClickListener(play);
        episodeGrid.setOnItemClickListener(play);
        replayButton.setOnClickListener(new PlayHistoryClickListener(this));
        // The int is the Album type the button works on, 1 for favourites and 0 for binge, the
        // same values refreshRecord looks up.
        faviconButton.setOnClickListener(new DetailAlbumClickListener(this, 1, "收藏"));
        bingeButton.setOnClickListener(new DetailAlbumClickListener(this, 0, "追剧"));
        ToggleViewClickListener toggle = new ToggleViewClickListener(this);
        toggleButton.setOnClickListener(toggle);
        descLayout.setOnClickListener(toggle);
        sourceGroup.setOnCheckedChangeListener(new DetailSourceListener(this));
        recommendGrid.setOnItemClickListener(new DetailItemClickListener(this));
        // Called last, after every view and listener is bound, so the response path finds them
        // ready.
        loadDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从播放器返回时刷新观看记录
        if (cachedResult != null) {
            refreshRecord();
        }
    }

    public void loadDetail() {
        ToastUtils.showProgress(this, R.string.wait_for);
        // The progress indicator opened above is left for the response or error listener to close.
        requestQueue.add(new GsonRequest<VodDetail>(Request.Method.GET, nextLink, VodDetail.class,
                new DetailResponseListener(this), new DetailsErrorListener(this)));
    }

    public void showDetail() {
        VodDetail.Data data = cachedResult.data;
        videoId = data.vod_id;
        vodName = data.vod_name;
        albumPic = data.vod_pic;
        vipLevel = data.vip_level;
        parseLink = data.parse_link;
        videoDuration = data.video_duration;
        antiStop = data.antistop;
        time = data.time;
        nameText.setText(data.vod_name);
        actorsText.setText("主演：" + data.vod_actor);
        directorText.setText("导演：" + data.vod_director);
        areaText.setText("地区：" + data.vod_area);
        yearText.setText("年代：" + data.vod_year);
        typeText.setText("类型：" + data.type_name);
        rateText.setText("评分：" + data.vod_rate);
        ((TextView) moreLayout).setText(data.vod_content);
        ((TextView) descLayout).setText(data.vod_content);
        // The poster is loaded twice: plainly into posterImage, and into the shadow view with
        // DetailPosterListener, which receives that load's result.
        ImageLoader.getInstance().displayImage(data.vod_pic, posterImage);
        ImageLoader.getInstance().displayImage(data.vod_pic, posterView, new DetailPosterListener(this));

        urlLists = data.url_list != null ? data.url_list : new ArrayList<VodUrlList>();
        // Cleared first so that a second call does not append buttons to those of an earlier
        // detail.
        sourceGroup.removeAllViews();
        for (VodUrlList source : urlLists) {
            RadioButton button = new RadioButton(this);
            // A unique generated id is needed because RadioGroup.check selects children by id.
            button.setId(View.generateViewId());
            button.setText(source.name);
            sourceGroup.addView(button);
        }
        // Reset before checking the first button, so with three sources the first is checked and
        // the episodes come from urlLists.get(0).
        sourceId = 0;
        if (urlLists.size() > 0) {
            // check fires the group's change listener, DetailSourceListener; showEpisodes still
            // runs below so the grid is rebuilt even when there is no source to check.
            sourceGroup.check(sourceGroup.getChildAt(0).getId());
        }
        showEpisodes();

        vodList.clear();
        if (data.related != null) {
            vodList.addAll(data.related);
        }
        // A new adapter per call, wrapping the same vodList.
        recommendGrid.setAdapter(new RelatedAdapter(this, vodList));
        refreshRecord();
    }

    public void showEpisodes() {
        List<String> names = new ArrayList<String>();
        // Only the current source's episodes; when sourceId is past the end, getUrls gives an
        // empty list and the grid is emptied.
        for (VodUrl url : getUrls()) {
            names.add(url.getName());
        }
        // Cells show only the episode name, so a tapped position indexes the same getUrls list.
        episodeGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.vod_menu_item, R.id.tv_menu_item, names));
    }

    /** 观看记录（type 2）决定是否显示继续播放；收藏（type 1）、追剧（type 0）决定按钮文字 */
    public void refreshRecord() {
        // Three separate lookups keyed on videoId, which is null until showDetail sets it.
        playRecord = albumDao.find(videoId, 2);
        replayButton.setVisibility(playRecord != null ? View.VISIBLE : View.GONE);
        faviconButton.setText(albumDao.find(videoId, 1) != null ? "已收藏" : "收藏");
        bingeButton.setText(albumDao.find(videoId, 0) != null ? "已追剧" : "追剧");
    }

    public List<VodUrlList> getUrlLists() {
        return urlLists;
    }

    public List<VodUrl> getUrls() {
        // Example: with 2 sources and sourceId 2, size 2 is not greater than 2, so an empty list
        // is returned instead of calling get(2).
        return urlLists.size() > sourceId ? urlLists.get(sourceId).urls : new ArrayList<VodUrl>();
    }

    public void showVipTip() {
        // context is inherited from BaseActivity.
        ToastUtils.showToast(context, "该影片为VIP专享，请开通会员后观看", R.drawable.toast_err);
    }

    /** 简介展开时隐藏短简介，焦点落在可见的一方 */
    public void updateLayout() {
        // If the long text is showing, it takes focus; otherwise moreLayout is shown again and
        // focus returns to the toggle button, so focus does not stay on a hidden view.
        if (descLayout.getVisibility() == View.VISIBLE) {
            descLayout.requestFocus();
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            toggleButton.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so that queued requests are no longer processed after the
        // screen is gone.
        requestQueue.stop();
    }
}
