/*
 * Lists live TV channels in a grid, leaving out any channel already saved in the local collection
 * database. onCreate loads the collected channels first, then sends an authenticated GET. Its
 * TVStation reply goes to stationListener, which filters by channel name and installs a
 * TvStationAdapter, and errors show a toast. Grid selection and clicks are handled by listeners
 * that are given this activity.
 */
package com.drarimex.sjkj;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;

import app.common.core.config.Config;
import app.listeners.AuthGsonRequest;
import app.listeners.ChannelCollectListener;
import app.listeners.GridScrollListener;
import app.ui.adapter.TvStationAdapter;
import app.db.CollectDbHelper;
import app.user.v4.ToastUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.vod.htkj.R;
import com.drarimex.sjkj.dao.bean.TVSCollect;
import com.drarimex.sjkj.domain.TVStation;
import com.drarimex.sjkj.domain.TVStationInfo;

import java.util.ArrayList;
import java.util.List;

public class TvStationActivity extends BaseActivity {

    public ImageLoader imageLoader;
    public final static int defaultIndex = 0;

    public List<TVStationInfo> stationInfos;
    public List<TVSCollect> collects;
    public GridView gridView;
	public RequestQueue requestQueue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tv_station_grid);

        gridView = (GridView) findViewById(R.id.tvstation_gv);
        // A transparent selector hides the grid's default highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        LayoutAnimationController lac = new LayoutAnimationController(AnimationUtils.loadAnimation(context,
                R.anim.setbig2));
        lac.setOrder(LayoutAnimationController.ORDER_RANDOM);
        // The delay is a fraction of the animation duration, so each child starts half an
        // animation after the previous one, in random order.
        lac.setDelay(0.5f);

        gridView.setLayoutAnimation(lac);
        gridView.setOnItemSelectedListener(new GridScrollListener(this));
        gridView.setOnItemClickListener(new ChannelCollectListener(this));

        CollectDbHelper collectDbHelper = CollectDbHelper.getInstance(context);
        // Loaded before the request is queued, so collects is already set when stationListener
        // filters the reply.
        collects = collectDbHelper.db.findAll(TVSCollect.class);
        requestQueue = Volley.newRequestQueue(context, new HurlStack());
        imageLoader = Config.AppHelper.getImageLoader();
        String apiStr = "http://media.example/index.php/channel/getsyschannel.json";

        final AuthGsonRequest gsonRequest = new AuthGsonRequest(this, Request.Method.GET, apiStr ,
                TVStation.class, stationListener, errorListener);
        requestQueue.add(gsonRequest);
	}

	/**
	 * Starts at -1, below any valid grid index.
	 */
	public int selectedPosition = -1;
    public Response.Listener<TVStation> stationListener = new Response.Listener<TVStation>(){

        @Override
        public void onResponse(TVStation response) {
            // Putting the constant first keeps a null code safe. A reply that is null or not "200"
            // leaves the grid unchanged and shows no toast.
            if (response != null && "200".equals(response.getCode())){
                List<TVStationInfo> infoList = response.getData();
                // 过滤掉已收藏的频道
                ArrayList<TVStationInfo> channels = new ArrayList<>();
                // The nested loop costs channels times collected entries. For example, a reply of
                // A, B, C with B collected shows A and C. A null data list or channel name throws
                // here.
                for (TVStationInfo channelInfo : infoList) {
                    boolean collected = false;
                    for (TVSCollect collect : collects) {
                        if (channelInfo.getChannelname().equals(collect.getChannelname())) {
                            collected = true;
                            break;
                        }
                    }
                    if (!collected) {
                        channels.add(channelInfo);
                    }
                }
                stationInfos = channels;
                gridView.setAdapter(new TvStationAdapter(context, stationInfos, imageLoader));
            }
        }
    };

    public Response.ErrorListener errorListener = new Response.ErrorListener(){
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ToastUtils.showToastRes(context, R.string.str_data_loading_error, R.drawable.toast_err);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's worker threads without cancelling pending requests first.
        requestQueue.stop();
    }
}
