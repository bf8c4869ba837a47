/*
 * Shows the account's VIP expiry, loads payment packages with their QR codes, and shows the QR
 * code of whichever package item gains focus. onCreate fills the views from shared preferences,
 * then queues an about request and a server-time request on one Volley queue and starts a
 * PeriodicChecker on its own thread. Responses go to listener classes constructed with this
 * activity. Each package shown gets a pay order created at once, and the generated order number is
 * kept in orderIds, which queryOrders walks to request each order's info. UI updates go through
 * ResultHandler message codes, which read fields such as ecodeUrl, goodsQrUrl and goodsMoney, so
 * those fields must be set before the matching message is sent.
 */
package com.drarimex.sjkj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.util.AppHelper;
import app.vod.main.AboutResponseListener;
import app.listeners.CardInfoRequester;
import app.vod.main.CodeTimeListener;
import app.listeners.EmpowerCodeErrorListener;
import app.listeners.EmpowerErrorListener;
import app.listeners.EmpowerErrorListenerB;
import app.listeners.EmpowerSubmitClickListener;
import app.listeners.PeriodicChecker;
import app.listeners.NoOpErrorListener;
import app.vod.main.OrderInfoListener;
import app.vod.main.PaymentResponseListener;
import app.user.v4.ToastUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.vod.htkj.R;
import com.drarimex.sjkj.domain.GoodsInfo;
import com.drarimex.sjkj.domain.QRCodeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Registered as the focus listener of the four package items; onClick switches on the same four
 * item ids.
 */
public class EmpowerActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
    private static final String TAG = "EmpowerActivity";
    public static final int INITIAL_STATE = 0;

    /**
     * Payment QR entries that selectQrCode searches by each entry's code number; it starts as an
     * empty list, not null.
     */
    public List<QRCodeInfo> qrCodeList = new ArrayList<>();
    /**
     * Generated order numbers, one appended by every createPayOrder call and never removed here;
     * queryOrders sends one request per entry.
     */
    public List<String> orderIds = new ArrayList<>();

    public Button sendCodeButton;
    public EditText keyboardInput;
    public RequestQueue requestQueue;
    public TextView codeStrView;
    public TextView timeView;
    public ImageView ecodeView;
    public ImageView foreverImageView;
    public ImageLoader imageLoader;
    /**
     * Read by handler message 8, so it must be assigned before that message is sent.
     */
    public String ecodeUrl;
    /**
     * Read by handler message 10, which skips the image when this is null or the literal text
     * "null".
     */
    public String foreverImageUrl;
    public String bannerUrl;
    /**
     * Raw expiry value that handler message 6 formats into timeView.
     */
    public String vipExpireTime;
    public ImageView goodsQrView;
    public LinearLayout goodsLinear;
    public LinearLayout itemLayout1;
    public TextView goodsName1;
    public TextView goodsPrice1;
    public LinearLayout itemLayout2;
    public TextView goodsName2;
    public TextView goodsPrice2;
    public LinearLayout itemLayout3;
    public TextView goodsName3;
    public TextView goodsPrice3;
    public LinearLayout itemLayout4;
    public TextView goodsName4;
    public TextView goodsPrice4;
    public TextView priceTip;
    public TextView payModeTip;
    /**
     * Written by selectQrCode together with goodsMoney just before it posts message 11, which
     * loads this URL into goodsQrView.
     */
    public String goodsQrUrl;
    public double goodsMoney;
    /**
     * Gates focus selection of items 2 to 4 and click selection of all four items; it stays false
     * until something else sets it.
     */
    public boolean canSelectGoods;
    /**
     * Null until showGoods stores the list it is given.
     */
    public List<GoodsInfo> goodsList = null;
    public boolean isPaying;
    public int payIndex;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so other threads can post UI changes by message code.
     */
    public Handler handler = new ResultHandler();

    /**
     * Sends one GET per stored order number, each with its own OrderInfoListener so that each
     * response is paired with its order number. The base URL comes from the userLogin preference,
     * and the order number is appended to the end. An empty orderIds list sends nothing. Errors go
     * to NoOpErrorListener.INSTANCE. requestQueue must already exist, so this can only run after
     * onCreate.
     */
    public static void queryOrders(EmpowerActivity empowerActivity){
        String userLoginUrl = AppHelper.INSTANCE.getPref(empowerActivity, "userLogin", "");
        for (int i=0; i<empowerActivity.orderIds.size(); i++){
            String orderid = empowerActivity.orderIds.get(i);
            String orderUrl = Api.getNewCurrencyUrl(userLoginUrl + "/api_htkj.php?app=10000&act=getOrderInfo?orderid=");
            String url = orderUrl + orderid;
            OrderInfoListener listener = new OrderInfoListener(empowerActivity, orderid);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, listener, NoOpErrorListener.INSTANCE);
            empowerActivity.requestQueue.add(stringRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empower);
        // Replaces the thread policy with one that permits every operation, so no StrictMode check
        // fires on this thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        findViewById(R.id.empower).setBackgroundResource(R.drawable.video_details_bg);
        sendCodeButton = (Button) findViewById(R.id.empower_btn_sendCode);
        codeStrView = (TextView) findViewById(R.id.empower_codestr);
        timeView = (TextView) findViewById(R.id.empower_time);
        keyboardInput = (EditText) findViewById(R.id.empower_search_keybord_input);
        ecodeView = (ImageView) findViewById(R.id.empower_iv_pay_ecode);
        foreverImageView = (ImageView) findViewById(R.id.forever_img);
        goodsQrView = (ImageView) findViewById(R.id.goods_qr_img);
        goodsLinear = findViewById(R.id.itemLinear);
        itemLayout1 = findViewById(R.id.itemLayout1);
        itemLayout1.setOnFocusChangeListener(this);
        goodsName1 = findViewById(R.id.lv_text1);
        goodsPrice1 = findViewById(R.id.priceText1);
        itemLayout2 = findViewById(R.id.itemLayout2);
        itemLayout2.setOnFocusChangeListener(this);
        goodsName2 = findViewById(R.id.lv_text2);
        goodsPrice2 = findViewById(R.id.priceText2);
        itemLayout3 = findViewById(R.id.itemLayout3);
        itemLayout3.setOnFocusChangeListener(this);
        goodsName3 = findViewById(R.id.lv_text3);
        goodsPrice3 = findViewById(R.id.priceText3);
        itemLayout4 = findViewById(R.id.itemLayout4);
        itemLayout4.setOnFocusChangeListener(this);
        goodsName4 = findViewById(R.id.lv_text4);
        goodsPrice4 = findViewById(R.id.priceText4);
        priceTip = (TextView) findViewById(R.id.priceTip);
        payModeTip = findViewById(R.id.payModeTip);
        sendCodeButton.setOnClickListener(new EmpowerSubmitClickListener(this));
        codeStrView.setVisibility(View.VISIBLE);
        // Shows the saved user name, or empty text when none is stored.
        codeStrView.setText(sharedPreferences.getString("userName", ""));
        timeView.setVisibility(View.VISIBLE);
        // Must match the format that ToastUtils.formatExpireTime returns; otherwise parse throws
        // and inTime stays false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String vip = sharedPreferences.getString("vip", "");
        // Stays false when the expiry cannot be parsed, so an unparsable value shows the expired
        // text unless the check below matches.
        boolean inTime = false;
        try {
            if (new Date(System.currentTimeMillis()).getTime() < simpleDateFormat.parse(ToastUtils.formatExpireTime(vip, "")).getTime()) {
                inTime = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The never-expiring values are tested first, so they win even when parsing failed. The
        // special values are Api.getLuckyCode() or the literal 2147483647. Otherwise the
        // comparison with the current time chooses between the expired text and the formatted
        // date.
        if (vip.equals(Api.getLuckyCode()) || vip.equals("2147483647")) {
            timeView.setText("永不到期");
        } else if (!inTime) {
            timeView.setText("已到期");
        } else if (inTime) {
            timeView.setText(ToastUtils.formatExpireTime(vip, ""));
        }
        // The queue is created only here, and every request method in this class adds to it, so
        // none of them may run before this line.
        requestQueue = Volley.newRequestQueue(this, new HurlStack());
        imageLoader = AppHelper.INSTANCE.getImageLoader();
        String apiBaseUrl = AppHelper.INSTANCE.getPref(this, "apiBaseUrl", "");
        // The about request goes to the apiBaseUrl preference plus the Tv/about path, passed
        // through Api.getNewApiUrl.
        String url = new StringBuilder("").append(Api.getNewApiUrl(apiBaseUrl + "/api.php/Tv/about?app=10000")).toString();
        AboutResponseListener listener = new AboutResponseListener(this);
        StringRequest aboutApiRequest = new StringRequest(Request.Method.GET, url, listener, EmpowerErrorListener.instance);
        requestQueue.add(aboutApiRequest);
        // The time request is queued after the about request on the same queue, while the
        // PeriodicChecker runs on a separate thread with this activity.
        startTimeSync();
        new Thread(new PeriodicChecker(this)).start();
    }

    /**
     * Starts a server-time request whose result is handed to a CardInfoRequester bound to this
     * activity.
     */
    public void startTimeSync() {
        requestServerTime(new CardInfoRequester(this));
    }

    /**
     * Builds the time URL from the apiBaseUrl preference and then appends a csrf query parameter
     * from AppHelper. The same callback goes to both the success listener and the error listener,
     * so both paths report to one TimeCallback.
     */
    public final void requestServerTime(TimeCallback timeCallback) {
        String apiBaseUrl = AppHelper.INSTANCE.getPref(this, "apiBaseUrl", "");
        String str2 = Api.getNewTimeUrl(apiBaseUrl + "/api.php/Tv/getTime/?") +
                "csrf=" + AppHelper.INSTANCE.getCsrfToken();
        CodeTimeListener codeTimeListener = new CodeTimeListener(timeCallback);
        EmpowerCodeErrorListener errorListener = new EmpowerCodeErrorListener(timeCallback);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, str2, codeTimeListener, errorListener);
        requestQueue.add(stringRequest);
    }


    /**
     * Compares itemIndex with each entry's getCodeNo, not with its list position. Each matching
     * entry overwrites goodsQrUrl and goodsMoney and posts message 11, so with duplicate code
     * numbers the last match wins and several messages are queued. With no match, nothing changes.
     */
    public final void selectQrCode(int itemIndex) {
        if (qrCodeList != null) {
            for (int i = 0; i < qrCodeList.size(); i++) {
                if (itemIndex == qrCodeList.get(i).getCodeNo()) {
                    goodsQrUrl = qrCodeList.get(i).getQrCodeUrl();
                    goodsMoney = qrCodeList.get(i).getGmoney();
                    handler.sendEmptyMessage(11);
                }
            }
        }
    }

    /**
     * Fills at most four package slots in list order and ignores entries after the fourth; an
     * empty list changes nothing, and a null list throws on size(). Each filled slot also gets its
     * own pay order, with the slot index passed as payIndex. For example, three packages create
     * three orders with indexes 0, 1 and 2.
     */
    public final void showGoods(List<GoodsInfo> goodsInfoList) {
        goodsList = goodsInfoList;
        for (int i = 0; i < goodsInfoList.size(); i++) {
            if (i == 0) {
                goodsName1.setText(goodsInfoList.get(0).getGname());
                goodsPrice1.setText(goodsInfoList.get(0).getGmoney() + "元");
                itemLayout1.setVisibility(View.VISIBLE);
                createPayOrder(goodsInfoList.get(0).getGid(), 0);
            } else if (i == 1) {
                goodsName2.setText(goodsInfoList.get(1).getGname());
                goodsPrice2.setText(goodsInfoList.get(1).getGmoney() + "元");
                itemLayout2.setVisibility(View.VISIBLE);
                createPayOrder(goodsInfoList.get(1).getGid(), 1);
            } else if (i == 2) {
                goodsName3.setText(goodsInfoList.get(2).getGname());
                goodsPrice3.setText(goodsInfoList.get(2).getGmoney() + "元");
                itemLayout3.setVisibility(View.VISIBLE);
                createPayOrder(goodsInfoList.get(2).getGid(), 2);
            } else if (i == 3) {
                goodsName4.setText(goodsInfoList.get(3).getGname());
                goodsPrice4.setText(goodsInfoList.get(3).getGmoney() + "元");
                itemLayout4.setVisibility(View.VISIBLE);
                createPayOrder(goodsInfoList.get(3).getGid(), 3);
            }
        }

    }

    /**
     * Creates an order number, records it in orderIds, and requests an Alipay-way payment for the
     * given package id. The response goes to a PaymentResponseListener that is given payIndex, so
     * it knows which slot the order belongs to.
     */
    public final void createPayOrder(int gid, int payIndex) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String timeFormat = sdf.format(date);
        Random d = new Random();
        double pross = d.nextDouble();
        // nextDouble is in [0, 1), so the result runs from 10000 to 99999 and always has five
        // digits. For example, 0.5 gives 45000 + 10000 = 55000.
        int randomNum = (int) (pross * 90000) + 10000;
        // A 14-digit yyyyMMddHHmmss timestamp followed by the five random digits, giving 19
        // characters.
        String ordername = timeFormat + randomNum;
        orderIds.add(ordername);
        Log.e("mGid", "" + gid);
        // The t parameter is Unix time in whole seconds, unlike the millisecond values used above.
        String timeStamp = System.currentTimeMillis() / 1000 + "";
        // The account is the saved user name, or empty when none is stored. The parameters are
        // appended to the pay_new URL, which already carries its own query string.
        String apiParams = "&order=" + ordername + "&account=" + sharedPreferences.getString("userName", "") + "&way=ali" + "&gid=" + gid + "&ua=0" + "&t=" + timeStamp;
        String yiRuYiBaseUrl = AppHelper.INSTANCE.getPref(this, "yiRuYiBaseUrl", "");
        String paymentUrl = Api.getNewCurrencyUrl(yiRuYiBaseUrl + "/api_htkj.php?app=10000&act=pay_new");
        String url = paymentUrl + apiParams;
        PaymentResponseListener respListener = new PaymentResponseListener(this, payIndex);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, respListener, EmpowerErrorListenerB.instance);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        // The chosen item gets the bg_input3 background and the other three reset to bg_input2.
        // Nothing changes while canSelectGoods is false.
        switch (v.getId()) {
            case R.id.itemLayout1:
                if (canSelectGoods) {
                    selectQrCode(0);
                    itemLayout1.setBackgroundResource(R.drawable.bg_input3);
                    itemLayout2.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout3.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout4.setBackgroundResource(R.drawable.bg_input2);
                }
                break;
            case R.id.itemLayout2:
                if (canSelectGoods) {
                    selectQrCode(1);
                    itemLayout1.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout2.setBackgroundResource(R.drawable.bg_input3);
                    itemLayout3.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout4.setBackgroundResource(R.drawable.bg_input2);
                }
                break;
            case R.id.itemLayout3:
                if (canSelectGoods) {
                    selectQrCode(2);
                    itemLayout1.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout2.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout3.setBackgroundResource(R.drawable.bg_input3);
                    itemLayout4.setBackgroundResource(R.drawable.bg_input2);
                }
                break;
            case R.id.itemLayout4:
                if (canSelectGoods) {
                    selectQrCode(3);
                    itemLayout1.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout2.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout3.setBackgroundResource(R.drawable.bg_input2);
                    itemLayout4.setBackgroundResource(R.drawable.bg_input3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // index keeps its default only on paths that return before use; every break assigns it
        // first.
        int index = 0;
        Log.i(TAG, new StringBuilder("mQrUrlList.size").append(qrCodeList.size()).toString());
        switch (v.getId()) {
            // Item 1 selects on any focus gain, whereas items 2 to 4 also require canSelectGoods;
            // losing focus never changes the selection.
            case R.id.itemLayout1:
                if (hasFocus) {
                    index = 0;
                    break;
                } else {
                    return;
                }
            case R.id.itemLayout2:
                if (hasFocus && canSelectGoods) {
                    index = 1;
                    break;
                } else {
                    return;
                }
            case R.id.itemLayout3:
                if (hasFocus && canSelectGoods) {
                    index = 2;
                    break;
                } else {
                    return;
                }
            case R.id.itemLayout4:
                if (hasFocus && canSelectGoods) {
                    index = 3;
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        // Selection follows focus, so moving between items swaps the shown QR code and price
        // through message 11.
        selectQrCode(index);
    }

    /**
     * Maps message codes to UI work on the main thread. Codes 1 to 4 and 7 show toasts, codes 5, 6
     * and 9 set the expiry text, and codes 8, 10 and 11 load images from fields set beforehand.
     * Unknown codes are ignored.
     */
    public class ResultHandler extends Handler{
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.showToast(EmpowerActivity.this, "糟糕,请求没成功", R.drawable.toast_err);
                    return;
                case 2:
                    ToastUtils.showToast(EmpowerActivity.this, "充值成功", R.drawable.toast_err);
                    return;
                case 3:
                    ToastUtils.showToast(EmpowerActivity.this, "充值失败，授权码已使用", R.drawable.toast_err);
                    return;
                case 4:
                    ToastUtils.showToast(EmpowerActivity.this, "充值失败，授权码不存在", R.drawable.toast_err);
                    return;
                case 5:
                    timeView.setText("永不到期");
                    return;
                case 6:
                    timeView.setText(ToastUtils.formatExpireTime(vipExpireTime, ""));
                    return;
                case 7:
                    ToastUtils.showToast(EmpowerActivity.this, "二维码信息请求失败", R.drawable.toast_err);
                    return;
                case 8:
                    ecodeView.setVisibility(View.VISIBLE);
                    // The view is made visible before the image arrives; a response without a
                    // bitmap leaves its current content in place.
                    imageLoader.get(ecodeUrl, new ImageLoader.ImageListener() {
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            if (response.getBitmap() != null) {
                                ecodeView.setImageBitmap(response.getBitmap());
                            }
                        }

                        public void onErrorResponse(VolleyError error) {
                            Log.i(TAG, "onErrorResponse: " + error.getMessage());
                        }
                    });
                    return;
                case 9:
                    timeView.setText("已到期");
                    return;
                case 10:
                    // The URL may hold the literal text "null", which is treated the same as no
                    // image.
                    if (foreverImageUrl != null && !foreverImageUrl.equals("null")) {
                        foreverImageView.setVisibility(View.VISIBLE);
                        imageLoader.get(foreverImageUrl, new ImageLoader.ImageListener() {
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (response.getBitmap() != null) {
                                    foreverImageView.setImageBitmap(response.getBitmap());
                                }
                            }

                            public void onErrorResponse(VolleyError error) {
                                Log.i(TAG, "onErrorResponse: " + error.getMessage());
                            }
                        });
                        break;
                    }
                    break;
                case 11:
                    goodsLinear.setVisibility(View.VISIBLE);
                    payModeTip.setVisibility(View.VISIBLE);
                    // The price is appended as a double, so 30 shows as "30.0".
                    priceTip.setText(new StringBuilder("套餐价格：").append(goodsMoney).append(" 元").toString());
                    // goodsQrUrl must be non-empty here, because selectQrCode always sets it
                    // before posting this code.
                    imageLoader.get(goodsQrUrl, new ImageLoader.ImageListener() {
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            if (response.getBitmap() != null) {
                                goodsQrView.setImageBitmap(response.getBitmap());
                            }
                        }

                        public void onErrorResponse(VolleyError error) {
                            Log.i(TAG, "onErrorResponse: " + error.getMessage());
                        }
                    });
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Receives the server time string from the listeners that requestServerTime builds.
     */
    public interface TimeCallback {
        void onTimeReceived(String timeString);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends this page's analytics tracking under the TAG name before pausing the session.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        Log.i(TAG, "EmpowerActivity....onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "EmpowerActivity....onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Halts the queue's dispatch threads while the activity is stopped. The queue is created
        // only in onCreate, and the null check covers a stop before it exists.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        Log.i(TAG, "EmpowerActivity....onStop");
    }
}
