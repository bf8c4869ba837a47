/*
 * Runs a keyword search against the VOD API and shows the results in a grid. search builds a base
 * query URL from the intent's type and the encoded keyword, then asks for page 1. requestPage
 * shows a progress indicator and queues a Gson request whose reply and failure go to listener
 * objects. Those listeners, like the editor-action, item and scroll listeners, are given this
 * activity, and the keyword and paging counters are held in public fields for them.
 */
package com.drarimex.sjkj.vod;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;

import app.common.core.util.AppHelper;
import app.user.v4.ToastUtils;
import app.vod.listener.SearchEditorActionListener;
import app.vod.listener.SearchErrorListener;
import app.vod.listener.SearchItemClickListener;
import app.vod.listener.SearchItemSelectedListener;
import app.vod.listener.SearchResponseListener;
import app.vod.listener.SearchScrollListener;
import app.vod.ui.listener.adapter.SearchResultAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.vod.htkj.R;
import com.drarimex.sjkj.BaseActivity;
import com.drarimex.sjkj.network.GsonRequest;
import com.drarimex.sjkj.vod.domain.RequestVo;
import com.drarimex.sjkj.vod.domain.VodDataInfo;
import com.drarimex.sjkj.vod.domain.VodTypeInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 搜索：按关键字查一个类型（或 "ALL"），每页 30 部，最多 5 页
 */
public class SearchActivity extends BaseActivity {
    /**
     * Must hold text before search is called; search reads it but never sets it.
     */
    public StringBuilder keyword;
    public String vodType;
    public String baseUrl;
    public String queryUrl;

    public ArrayList<VodDataInfo> vodList;
    public VodTypeInfo vodInfo;
    /** 正在请求的页 */
    public int currentPage;
    /** 已加载的页数 */
    public int pageCount;
    public int totalPages;

    public BaseAdapter searchAdapter;
    public GridView resultView;
    public RequestQueue pendingRequests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_search);
        // Goes unencoded into the t parameter.
        vodType = getIntent().getStringExtra("TYPE");
        baseUrl = AppHelper.getString(this, "apiBaseUrl", "");
        // This activity owns the queue and stops it in onDestroy. The result adapter is handed the
        // same queue.
        pendingRequests = Volley.newRequestQueue(this, new HurlStack());

        ((EditText) findViewById(R.id.search_keybord_input)).setOnEditorActionListener(new SearchEditorActionListener(this));
        resultView = (GridView) findViewById(R.id.search_result);
        searchAdapter = new SearchResultAdapter(this, new ArrayList<VodDataInfo>(), pendingRequests);
        resultView.setAdapter(searchAdapter);
        resultView.setOnItemClickListener(new SearchItemClickListener(this));
        resultView.setOnItemSelectedListener(new SearchItemSelectedListener(this));
        resultView.setOnScrollListener(new SearchScrollListener(this));
    }

    /** 新的关键字：从第一页查起 */
    public void search() {
        // Clearing these makes a new keyword start from the first page instead of extending the
        // previous result.
        vodList = null;
        currentPage = 1;
        pageCount = 0;
        try {
            // queryUrl is stored without a page so each later page can append its own. For type
            // ALL and keyword "a b", the query ends in ?ac=search&t=ALL&wd=a+b, and page 1 adds
            // &page=1.
            queryUrl = baseUrl + "/api.php/Tv/vod/?ac=search&t=" + vodType + "&wd=" + URLEncoder.encode(keyword.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestVo requestVo = new RequestVo();
        requestVo.context = context;
        requestVo.requestUrl = queryUrl + "&page=" + currentPage;
        requestPage(requestVo);
    }

    public void requestPage(RequestVo requestVo) {
        // The progress indicator is shown here; this method does not hide it.
        ToastUtils.showProgress(requestVo.context, R.string.wait_for);
        pendingRequests.add(new GsonRequest<VodTypeInfo>(Request.Method.GET, requestVo.requestUrl, VodTypeInfo.class,
                new SearchResponseListener(this), new SearchErrorListener(this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still waiting are no longer sent
        // once the activity is gone.
        pendingRequests.stop();
    }
}
