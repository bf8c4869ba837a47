/*
 * Lists the titles of the category passed as intent extra "TYPE", one page at a time. loadPage
 * asks for the page held in pageState, VodTypeResponseListener handles the reply, and
 * TypeLoadMoreScrollListener drives the later pages, with currentPage, totalPages and vodList as
 * shared state. Opening an item runs openItem, which works out vodMode from the stored VIP expiry
 * and then requests server time. Its TypeDecryptListener leads on to handleResponse and a signed
 * POST whose result goes to TypeCodeResponseListener.
 */
package com.drarimex.sjkj.vod;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.common.core.util.AppHelper;
import app.user.v4.ToastUtils;
import app.vod.listener.NoOpItemSelectedListener;
import app.vod.listener.TypeCodeResponseListener;
import app.vod.listener.TypeDecryptListener;
import app.vod.listener.TypeErrorToastListener;
import app.vod.listener.TypeFallbackErrorListener;
import app.vod.listener.TypeItemLongClickListener;
import app.vod.listener.TypeLoadMoreScrollListener;
import app.vod.listener.TypeRefreshClickListener;
import app.vod.listener.TypeRetryErrorListener;
import app.vod.listener.TypeSearchClickListener;
import app.vod.listener.TypeVipItemClickListener;
import app.vod.listener.VodTypeResponseListener;
import app.vod.ui.listener.adapter.VodAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vod.htkj.R;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.BaseActivity;
import com.drarimex.sjkj.network.GsonRequest;
import com.drarimex.sjkj.vod.domain.VodDataInfo;
import com.drarimex.sjkj.vod.domain.VodTypeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分类列表：一个类型（MOVIE/TVPLAY/TVSHOW/COMIC）的影片，每页 30 部，滚到底加载下一页
 */
public class VodTypeActivity extends BaseActivity {
    /** "VOD_TYPE" 的值：从分类列表进入搜索 */
    public static final String SEARCH_VOD_TYPE = "SEARCH";

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there; senders use what 2 or 3 to pick the toast.
     */
    public Handler handler = new ToastHandler();
    public RequestQueue requestQueue;

    public String vodType;
    public String siteUrl;
    /** 1 未到期，0 已到期 */
    public int vodMode;

    public ArrayList<VodDataInfo> vodList;
    public VodTypeInfo vodInfo;
    public VodAdapter vodAdapter;
    /**
     * Never assigned in this class, so it is 0 when onCreate hands it to VodAdapter unless a
     * listener sets it first.
     */
    public int listMode;
    public int loadType;

    /** 正在请求的页 */
    public int pageState = 1;
    /** 已加载的页数 */
    public int currentPage;
    public int totalPages;
    /**
     * Time of the latest page request, stamped in loadPage.
     */
    public long startTime;

    public GridView gridView;
    public TextView countText;
    public View searchLayout;
    public EditText searchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type_details);
        vodType = getIntent().getStringExtra("TYPE");
        siteUrl = AppHelper.getString(this, "apiBaseUrl", "");
        requestQueue = Volley.newRequestQueue(this, new HurlStack());

        ((TextView) findViewById(R.id.type_details_type)).setText(getIntent().getStringExtra("TITLE"));
        countText = (TextView) findViewById(R.id.type_details_sum);
        searchLayout = findViewById(R.id.filter_list_seach);
        searchInput = (EditText) findViewById(R.id.search_keybord_input);
        searchLayout.setOnClickListener(new TypeSearchClickListener(this));
        findViewById(R.id.tv_no_data).setOnClickListener(new TypeRefreshClickListener(this));

        gridView = (GridView) findViewById(R.id.type_details_grid);
        // Starts with an empty list; rows arrive later on the response path.
        vodAdapter = new VodAdapter(this, new ArrayList<VodDataInfo>(), listMode);
        gridView.setAdapter(vodAdapter);
        gridView.setOnItemClickListener(new TypeVipItemClickListener(this));
        gridView.setOnItemLongClickListener(new TypeItemLongClickListener(this));
        gridView.setOnItemSelectedListener(new NoOpItemSelectedListener(this));
        gridView.setOnScrollListener(new TypeLoadMoreScrollListener(this));

        // pageState starts at 1, so the first request is page 1.
        loadPage(loadType);
    }

    /** 请求第 pageState 页 */
    public void loadPage(int loadType) {
        startTime = System.currentTimeMillis();
        ToastUtils.showProgress(this, R.string.wait_for);
        // The loadType argument does not enter the URL; with vodType MOVIE and pageState 2 the
        // query is ac=list&t=MOVIE&page=2 under siteUrl.
        GsonRequest<VodTypeInfo> request = new GsonRequest<VodTypeInfo>(Request.Method.GET,
                siteUrl + "/api.php/Tv/vod/?ac=list&t=" + vodType + "&page=" + pageState, VodTypeInfo.class,
                new VodTypeResponseListener(this), new TypeErrorToastListener(this));
        requestQueue.add(request);
    }

    /** 从第一页重新加载 */
    public void refresh() {
        // vodList is dropped and currentPage zeroed before page 1 is requested, so none of the old
        // pages is kept here.
        vodList = null;
        currentPage = 0;
        pageState = 1;
        loadPage(loadType);
    }

    /** 会员状态 -> 服务器时间 -> handleResponse；position 为 -1 时打开搜索 */
    public void openItem(int position) {
        // A fresh formatter is made on each call rather than shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String vipTime = prefs.getString("vip", null);
        // If parsing fails the expiry stays 0, which is earlier than now, so the user counts as
        // expired unless the lucky-code check below matches.
        long vipExpireTime = 0;
        try {
            vipExpireTime = simpleDateFormat.parse(ToastUtils.formatExpireTime(vipTime, "")).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: an expiry one hour ahead gives 1; an expiry already past gives 0 unless vipTime
        // equals Api.getLuckyCode(); a null vipTime never equals it.
        vodMode = System.currentTimeMillis() >= vipExpireTime && !Api.getLuckyCode().equals(vipTime) ? 0 : 1;
        // position is handed to both listeners so the chosen item is still known after the
        // asynchronous time request.
        StringRequest request = new StringRequest(Api.getNewTimeUrl(siteUrl + "/api.php/Tv/getTime/?") + "csrf=" + AppHelper.getCsrfToken(),
                new TypeDecryptListener(this, position), new TypeRetryErrorListener(this, position));
        requestQueue.add(request);
    }

    /** 带签名的 motion 校验，结果交给 TypeCodeResponseListener */
    public void handleResponse(String time, int page) {
        // One plain string, built from the stored "ckinfo" value and the given time, is both
        // encrypted and hashed, so data and sign describe the same payload.
        String data = "token=" + prefs.getString("ckinfo", null) + "&t=" + time;
        final String encrypted = AppHelper.encrypt(data, Api.getRC4Key());
        final String sign = AppHelper.hash(data + "&YOUR_SIGN_SALT");
        String yiRuYiBaseUrl = AppHelper.getString(this, "yiRuYiBaseUrl", "");
        // Volley builds the POST form body from getParams, which gives only the "data" and "sign"
        // fields.
        StringRequest request = new StringRequest(Request.Method.POST,
                Api.getNewCurrencyUrl(yiRuYiBaseUrl + "/api.php?app=10000&act=motion"),
                new TypeCodeResponseListener(this, page), new TypeFallbackErrorListener(this, page)) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("data", encrypted);
                map.put("sign", sign);
                return map;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    public class ToastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any other code is ignored.
            switch (msg.what) {
                case 2:
                    ToastUtils.show(VodTypeActivity.this, "您的授权时间已到期", R.drawable.toast_err);
                    break;
                case 3:
                    ToastUtils.show(VodTypeActivity.this, "账号已在其他设备登录", R.drawable.toast_err);
                    break;
            }
        }
    }
}
