/*
 * Shows a home grid of eleven focusable tiles, in one of three layouts chosen by the stored home
 * style, and requests recommendation data the first time its view is built. When a tile gains
 * focus, its frame lifts and scales, and the hosting activity draws a highlight box at coordinates
 * chosen per screen size. When the animation ends, the tile's background appears, and for tiles 3
 * to 8 a caption appears too. Clicks on most tiles need a stored user name first, and content
 * tiles also pass a local expiry check, before fetchServerTime hands a position and intent to
 * listener objects that receive this fragment. Every network request goes through the shared
 * mQueue and is tagged with this fragment, so the lifecycle callbacks can stop the queue or cancel
 * the requests.
 */
package com.drarimex.sjkj.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.config.Config;
import app.recommend.RecommendListener;
import app.recommend.TimestampFallbackListener;
import app.recommend.VodLinkListener;
import app.recommend.IgnoreErrorListener;
import app.recommend.DecryptedResponseListener;
import app.recommend.VodFallbackErrorListener;
import app.user.v4.AnimTool;
import app.user.v4.ToastUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vod.htkj.R;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.BingeActivity;
import com.drarimex.sjkj.ClearActivity;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.FaviconActivity;
import com.drarimex.sjkj.HistoryActivity;
import com.drarimex.sjkj.UserActivity;
import com.drarimex.sjkj.domain.Recommend;
import com.drarimex.sjkj.domain.RecommendInfo;
import com.drarimex.sjkj.network.GsonRequest;
import com.drarimex.sjkj.vod.SearchActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseFragment implements View.OnFocusChangeListener, View.OnClickListener {
    public static final int ZERO_VALUE = 0;
    /**
     * Clickable tile images, where index N matches the id suffix iv_re_N; the same index selects
     * the tile's entry in fl, bgViews and iconDrawableIds.
     */
    public ImageView[] iv;
    /**
     * Frames that are moved and scaled on focus changes; the frame for index N wraps tile N.
     */
    public FrameLayout[] fl;
    /**
     * Drawable id per tile index, filled once in onCreateView; indexes 0, 1, 2, 4 and 5 share one
     * drawable, and 7 to 10 share another.
     */
    public int[] iconDrawableIds;
    /**
     * Six captions: tv[k] belongs to tile k + 3, so only tiles 3 to 8 ever show one.
     */
    public TextView[] tv;
    /**
     * Background view per tile index, and several indexes point at the same view: 0 to 3 share
     * re_bg_3, and 8 to 10 share re_bg_8, so hiding one entry hides it for the tiles that share
     * it.
     */
    public ImageView[] bgViews;
    public AnimTool mAnimTool;
    /**
     * Replaced on every loadRecommendations call; postSignedRequest and fetchServerTime add to it
     * without a null check, so loadRecommendations must have run first.
     */
    public RequestQueue mQueue;
    public ImageLoader mImageLoader;
    public View rootView;
    /**
     * Null means no recommendations are held yet: onCreateView requests them while it is null, and
     * tiles 3 to 8 ignore clicks while it is null.
     */
    public List<RecommendInfo> recommendList = null;
    public SharedPreferences prefs;
    /**
     * Set by fetchServerTime to 0 when the stored membership date has passed and to 1 otherwise.
     */
    public int accountStatus;
    public String homeStyle;
    public ToastHandler messageHandler = new ToastHandler();//负责接收消息并Toast提示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = this.getActivity().getSharedPreferences("shenma", Context.MODE_PRIVATE);
        // Read only once, here, to pick the layout; onClick reads the same key again from Config
        // on every click, so a later change alters click targets but not the inflated layout.
        homeStyle = Config.appHelper.getString(context, "homeStyle", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container, no view is created and nothing is loaded.
        if (container == null) {
            return null;
        }
        // The inflated view is cached across view recreations, so the arrays, lookups and
        // listeners below are built only once per fragment instance.
        if (rootView == null) {
            int layout;
            // "0" selects the base layout and "1" selects layout a; any other value, including the
            // empty default, selects layout b.
            if (homeStyle.equals("0")){
                layout = R.layout.layout_recommend;
            }else if (homeStyle.equals("1")){
                layout = R.layout.layout_recommend_a;
            }else {
                layout = R.layout.layout_recommend_b;
            }
            rootView = inflater.inflate(layout, container, false);
            // Eleven slots for the tiles, but only six captions, because only tiles 3 to 8 have
            // text.
            fl = new FrameLayout[11];
            iv = new ImageView[11];
            iconDrawableIds = new int[11];
            bgViews = new ImageView[11];
            tv = new TextView[6];
            mAnimTool = new AnimTool();
            fl[0] = rootView.findViewById(R.id.fl_re_0);
            fl[1] = rootView.findViewById(R.id.fl_re_1);
            fl[2] = rootView.findViewById(R.id.fl_re_2);
            fl[3] = rootView.findViewById(R.id.fl_re_3);
            fl[4] = rootView.findViewById(R.id.fl_re_4);
            fl[5] = rootView.findViewById(R.id.fl_re_5);
            fl[6] = rootView.findViewById(R.id.fl_re_6);
            fl[7] = rootView.findViewById(R.id.fl_re_7);
            fl[8] = rootView.findViewById(R.id.fl_re_8);
            fl[9] = rootView.findViewById(R.id.fl_re_9);
            fl[10] = rootView.findViewById(R.id.fl_re_10);
            iv[0] = rootView.findViewById(R.id.iv_re_0);
            iv[1] = rootView.findViewById(R.id.iv_re_1);
            iv[2] = rootView.findViewById(R.id.iv_re_2);
            iv[3] = rootView.findViewById(R.id.iv_re_3);
            iv[4] = rootView.findViewById(R.id.iv_re_4);
            iv[5] = rootView.findViewById(R.id.iv_re_5);
            iv[6] = rootView.findViewById(R.id.iv_re_6);
            iv[7] = rootView.findViewById(R.id.iv_re_7);
            iv[8] = rootView.findViewById(R.id.iv_re_8);
            iv[9] = rootView.findViewById(R.id.iv_re_9);
            iv[10] = rootView.findViewById(R.id.iv_re_10);
            iconDrawableIds[0] = R.drawable.fl_re_1;
            iconDrawableIds[1] = R.drawable.fl_re_1;
            iconDrawableIds[2] = R.drawable.fl_re_1;
            iconDrawableIds[3] = R.drawable.fl_re_0;
            iconDrawableIds[4] = R.drawable.fl_re_1;
            iconDrawableIds[5] = R.drawable.fl_re_1;
            iconDrawableIds[6] = R.drawable.fl_re_3;
            iconDrawableIds[7] = R.drawable.fl_re_4;
            iconDrawableIds[8] = R.drawable.fl_re_4;
            iconDrawableIds[9] = R.drawable.fl_re_4;
            iconDrawableIds[10] = R.drawable.fl_re_4;
            // Several slots reuse one view id on purpose to share a background, so two entries
            // here can be the same object.
            bgViews[0] = rootView.findViewById(R.id.re_bg_3);
            bgViews[1] = rootView.findViewById(R.id.re_bg_3);
            bgViews[2] = rootView.findViewById(R.id.re_bg_3);
            bgViews[3] = rootView.findViewById(R.id.re_bg_3);
            bgViews[4] = rootView.findViewById(R.id.re_bg_4);
            bgViews[5] = rootView.findViewById(R.id.re_bg_5);
            bgViews[6] = rootView.findViewById(R.id.re_bg_6);
            bgViews[7] = rootView.findViewById(R.id.re_bg_7);
            bgViews[8] = rootView.findViewById(R.id.re_bg_8);
            bgViews[9] = rootView.findViewById(R.id.re_bg_8);
            bgViews[10] = rootView.findViewById(R.id.re_bg_8);
            tv[0] = rootView.findViewById(R.id.tv_re_3);
            tv[1] = rootView.findViewById(R.id.tv_re_4);
            tv[2] = rootView.findViewById(R.id.tv_re_5);
            tv[3] = rootView.findViewById(R.id.tv_re_6);
            tv[4] = rootView.findViewById(R.id.tv_re_7);
            tv[5] = rootView.findViewById(R.id.tv_re_8);
            // The loop bound comes from iv but also indexes bgViews, so both arrays must stay
            // length 11; every id must exist in each of the three layouts, or findViewById returns
            // null and this loop throws.
            for (int i = 0; i < iv.length; i++) {
                iv[i].setOnClickListener(this);
                iv[i].setOnFocusChangeListener(this);
                bgViews[i].setVisibility(10);
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Loads only while no list is held, so returning to this fragment with data already
        // present sends no new request.
        if (recommendList == null) {
            try {
                loadRecommendations();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    /**
     * Sends a GET to the top-list URL with the CSRF token as a query parameter and Basic
     * authentication; Gson parses the response into a Recommend that goes to a RecommendListener
     * built on this fragment, and every error is ignored.
     */
    public final void loadRecommendations() throws UnsupportedEncodingException {
        // Stops the previous queue's dispatcher threads before the reference is replaced, because
        // a queue that was dropped but not stopped would keep running.
        if (mQueue != null) {
            mQueue.stop();
        }
        mQueue = Volley.newRequestQueue(context, new HurlStack());
        mImageLoader = Config.appHelper.getImageLoader();
        final String user="admin";
        final String password="YOUR_PASSWORD";
        String baseUrl = Config.appHelper.getString(context, "apiBaseUrl", "");
        GsonRequest<Recommend> gsonRequest = new GsonRequest<Recommend>(Request.Method.GET,
                Api.getNewTopUrl(baseUrl) + "/api.php/Tv/top/?csrf="+Config.appHelper.getCsrfToken(),
                Recommend.class,
                new RecommendListener(this),
                IgnoreErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // NO_WRAP keeps the Base64 text free of line breaks, which an HTTP header value
                // cannot contain; for example, "a:b" encodes to a single line with no trailing
                // newline.
                String s=new String(Base64.encode((user + ":" + password).getBytes(),Base64.NO_WRAP));
                headers.put("Authorization", "Basic " + s);
                return headers;
            }
        };
        // Tagging with this fragment lets onDestroy cancel this request through cancelAll(this).
        gsonRequest.setTag(this);
        mQueue.add(gsonRequest);
    }

    /**
     * Builds the plain payload "token=<ckinfo>&t=<time>", encrypts it with the RC4 key from Api,
     * signs the payload plus a salt, and POSTs both as form fields; success goes to
     * VodLinkListener and failure to VodFallbackErrorListener, each carrying the type and intent.
     */
    public final void postSignedRequest(final String time, final int type, final Intent intent) {
        final String user="admin";
        final String password="YOUR_PASSWORD";
        String token = prefs.getString("ckinfo", null);
        // String concatenation turns a missing ckinfo into the literal text "null", so with no
        // token and time "100" the payload is "token=null&t=100".
        final String data = "token=" + token + "&" + "t=" + time;
        final String encrypted = Config.appHelper.encrypt(data, Api.getRC4Key());
        int signFlag = Api.signFlag;
        // The signature hashes the unencrypted payload followed by "&" and the salt, so the
        // receiver must rebuild the same payload text to verify it; for "token=abc&t=100" the
        // hashed input is "token=abc&t=100&" followed by the salt.
        final String sign = Config.appHelper.hash(new StringBuilder(data).append("&").append("YOUR_SIGN_SALT").toString());
        String yiRuYiBaseUrl = Config.appHelper.getString(context, "yiRuYiBaseUrl", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Api.getNewCurrencyUrl(yiRuYiBaseUrl + "/api.php?app=10000&act=motion"),
                new VodLinkListener(this, type, intent),
                new VodFallbackErrorListener(this, type, intent)) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                String s=new String(Base64.encode((user + ":" + password).getBytes(),Base64.NO_WRAP));
                headers.put("Authorization", "Basic " + s);
                return headers;
            }

            // Volley form-encodes the returned map into the POST body, so the encrypted payload
            // and the signature travel as the fields data and sign.
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("data", encrypted);
                map.put("sign", sign);
                return map;
            }
        };
        stringRequest.setTag(this);
        mQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stopping halts the dispatcher threads, but queued requests stay in the queue;
     * fetchServerTime calls start() after adding, which resumes them.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    /**
     * Cancels every request tagged with this fragment, so Volley delivers no response to listeners
     * that still hold a reference to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            mQueue.cancelAll(this);
        }
    }

    /**
     * Uses reflection to set Fragment's private child-manager field to null on this instance after
     * the normal detach; if the field is absent or not accessible, the RuntimeException makes
     * detach fail.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空 mChildFragmentManager
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Maps the focused view's id to a tile index, runs the lift animation on gain or the reverse
     * on loss, and on gain positions the activity's highlight box; an id not in the switch leaves
     * index at 0.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int index = 0;
        switch (v.getId()) {
            case R.id.iv_re_0:
                index = 0;
                break;
            case R.id.iv_re_1:
                index = 1;
                break;
            case R.id.iv_re_2:
                index = 2;
                break;
            case R.id.iv_re_3:
                index = 3;
                break;
            case R.id.iv_re_4:
                index = 4;
                break;
            case R.id.iv_re_5:
                index = 5;
                break;
            case R.id.iv_re_6:
                index = 6;
                break;
            case R.id.iv_re_7:
                index = 7;
                break;
            case R.id.iv_re_8:
                index = 8;
                break;
            case R.id.iv_re_9:
                index = 9;
                break;
            case R.id.iv_re_10:
                index = 10;
                break;
        }
        // Bringing the frame to the front before scaling keeps the enlarged tile drawn above its
        // neighbours instead of under them.
        if (hasFocus) {
            fl[index].bringToFront();
            Animation translation = null;
            // Each focus-loss case below uses the same four numbers with the start and end values
            // swapped, so it undoes this move; for example, index 3 gains with (0, -10, 0, -5) and
            // loses with (-10, 0, -5, 0). Indexes sharing a case move the same way.
            switch (index) {
                case 0:
                case 9:
                    translation = mAnimTool.translate(0.0F, -20.0F, 0.0F, -5.0F);
                    break;
                case 1:
                case 10:
                    translation = mAnimTool.translate(0.0F, -20.0F, 0.0F, 1.0F);
                    break;
                case 2:
                case 4:
                    translation = mAnimTool.translate(0.0F, -20.0F, 0.0F, 5.0F);
                    break;
                case 3:
                    translation = mAnimTool.translate(0.0F, -10.0F, 0.0F, -5.0F);
                    break;
                case 5:
                    translation = mAnimTool.translate(0.0F, -10.0F, 0.0F, 5.0F);
                    break;
                case 6:
                    translation = mAnimTool.translate(0.0F, 10.0F, 0.0F, 0.0F);
                    break;
                case 7:
                    translation = mAnimTool.translate(0.0F, 20.0F, 0.0F, -5.0F);
                    break;
                case 8:
                    translation = mAnimTool.translate(0.0F, 20.0F, 0.0F, 5.0F);
                    break;
            }
            Animation scale = mAnimTool.scale(1.0F, 1.05F, 1.0F, 1.05F);
            // true makes the scale and the translation share one interpolator so they run in step.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scale);
            animationSet.addAnimation(translation);
            // 动画停止后不回滚到动画开始的位置
            animationSet.setFillAfter(true);
            // The background and caption appear only once the lift finishes, through this
            // listener, instead of at the start.
            animationSet.setAnimationListener(new PositionAnimationListener(index));
            fl[index].startAnimation(animationSet);

            float top = 0;
            float left = 0;
            int width = 0;
            int height = 0;
            if (activity.ivSelector != null) {
                activity.ivSelector.setVisibility(View.VISIBLE);
            }
            // The on-screen position and size are the default box, but every index below replaces
            // left and top; width and height stay the tile's own for 0 to 2 and 9 to 10 and grow
            // for 3 to 8.
            int[] location = new int[2];
            iv[index].getLocationOnScreen(location);
            width = iv[index].getWidth();
            height = iv[index].getHeight();
            left = location[0];
            top = location[1];
            // 按屏幕尺寸计算选中框的位置和大小
            switch (index) {
                case 0:
                case 9:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        left = getResources().getDimensionPixelSize(R.dimen.sm_49);
                        top = getResources().getDimensionPixelSize(R.dimen.sm_190) - 3;
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        left = getResources().getDimensionPixelSize(R.dimen.sm_0);
                        top = getResources().getDimensionPixelSize(R.dimen.sm_144);
                    } else {
                        left = getResources().getDimensionPixelSize(R.dimen.sm_21);
                        top = getResources().getDimensionPixelSize(R.dimen.sm_164);
                    }
                    break;
                case 1:
                case 10:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        top = getResources().getDimensionPixelSize(R.dimen.sm_310) + 30;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_49);
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        top = getResources().getDimensionPixelSize(R.dimen.sm_280);
                        left = getResources().getDimensionPixelSize(R.dimen.sm_0);
                    } else {
                        // In the third bucket, plain pixel numbers such as this one are used
                        // directly rather than dimension resources, so they do not change with
                        // screen density.
                        top = 308;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_21);
                    }
                    break;
                case 2:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        left = getResources().getDimensionPixelSize(R.dimen.sm_49);
                        top = getResources().getDimensionPixelSize(R.dimen.sm_450) + 30;
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        top = 321;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_0);
                    } else {
                        top = 449;
                        left = 21;
                    }
                    break;
                case 3:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        // The two additions make the box 38 pixels wider and 21 taller than tile 3
                        // in the large bucket; a 400 by 300 tile gives a 438 by 321 box.
                        width += 24;
                        width += 14;
                        height += 13;
                        height += 8;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_370) + 45;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_252) + 1;
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        width += 18;
                        height += 8;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_320);
                        top = getResources().getDimensionPixelSize(R.dimen.sm_209);
                    } else {
                        width += 24;
                        height += 16;
                        left = 375;
                        top = 229;
                    }
                    break;
                case 4:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        width += 13;
                        width += 6;
                        height += 7;
                        height += 5;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_246) + 25;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_456) + 12;
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        width += 10;
                        height += 6;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_190) + 2;
                        top = 335;
                    } else {
                        width += 13;
                        height += 8;
                        left = 235;
                        top = 444;
                    }
                    break;
                case 5:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        width += 13;
                        width += 6;
                        height += 7;
                        height += 5;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_481) + 70;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_456) + 12;
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        width += 10;
                        height += 7;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_440) - 1;
                        top = 335;
                    } else {
                        width += 13;
                        height += 8;
                        left = 505;
                        top = 444;
                    }
                    break;
                case 6:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        width += 19;
                        width += 8;
                        height += 5;
                        height += 12;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_746) + 95;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_190) + 5;
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        width += 11;
                        height += 16;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_719) - 4;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_190) + 5;
                    } else {
                        width += 18;
                        height += 10;
                        left = 790;
                        top = 170;
                    }
                    break;
                case 7:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        width += 17;
                        width += 10;
                        height += 12;
                        height += 5;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_1000) + 115;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_190) + 1;
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        width += 14;
                        height += 10;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_1000) + 14;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_180);
                    } else {
                        width += 18;
                        height += 10;
                        left = 1065;
                        top = 170;
                    }
                    break;
                case 8:
                    if ((screenHeight > 1000) && (screenWidth > 1000)) {
                        width += 17;
                        width += 20;
                        height += 12;
                        height += 10;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_866) + 120;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_400) + 2;
                    } else if ((screenHeight == 600) && (screenWidth == 1024)) {
                        width += 14;
                        height += 10;
                        left = getResources().getDimensionPixelSize(R.dimen.sm_1000) + 16;
                        top = getResources().getDimensionPixelSize(R.dimen.sm_400) - 5;
                    } else {
                        width += 35;
                        height += 20;
                        left = 930;
                        top = 385;
                    }
                    break;
            }
            // Hands the final box to the activity, which draws the highlight; all four values are
            // in screen pixels.
            activity.showHighlight(width, height, left, top);
        } else {
            // Focus loss plays the mirrored translation and scales back from 1.05 to 1.0; no
            // highlight position is computed on this path.
            Animation translation = null;
            switch (index) {
                case 0:
                case 9:
                    translation = mAnimTool.translate(-20.0F, 0.0F, -5.0F, 0.0F);
                    break;
                case 1:
                case 10:
                    translation = mAnimTool.translate(-20.0F, 0.0F, 1.0F, 0.0F);
                    break;
                case 2:
                case 4:
                    translation = mAnimTool.translate(-20.0F, 0.0F, 5.0F, 0.0F);
                    break;
                case 3:
                    translation = mAnimTool.translate(-10.0F, 0.0F, -5.0F, 0.0F);
                    break;
                case 5:
                    translation = mAnimTool.translate(-10.0F, 0.0F, 5.0F, 0.0F);
                    break;
                case 6:
                    translation = mAnimTool.translate(10.0F, 0.0F, 0.0F, 0.0F);
                    break;
                case 7:
                    translation = mAnimTool.translate(20.0F, 0.0F, -5.0F, 0.0F);
                    break;
                case 8:
                    translation = mAnimTool.translate(20.0F, 0.0F, 5.0F, 0.0F);
                    break;
            }
            Animation scale = mAnimTool.scale(1.05F, 1.0F, 1.05F, 1.0F);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scale);
            animationSet.addAnimation(translation);
            // 动画停止后不回滚到动画开始的位置
            animationSet.setFillAfter(true);
            // This listener does nothing at animation end, so the background is hidden straight
            // away on the next line instead of when the reverse animation ends.
            animationSet.setAnimationListener(new BlankAnimationListener(index));
            // Because background views are shared, leaving tile 0 also hides re_bg_3, which tiles
            // 1 to 3 use as well.
            bgViews[index].setVisibility(View.GONE);
            fl[index].startAnimation(animationSet);
        }
        // Every caption is hidden on each focus change, gain or loss; after a gain, only the
        // focused tile's caption returns, when its PositionAnimationListener fires.
        for (TextView aTv : tv) {
            if (aTv.getVisibility() != View.GONE) {
                aTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Treats the stored "vip" value as whole epoch seconds; the lucky code from Api or the text
     * "2147483647" means it never expires. Otherwise an earlier value shows a toast, opens
     * EmpowerActivity and returns true; for example, vip "100" with the current time at 200
     * seconds counts as expired.
     */
    public final boolean isExpire() {
        boolean expire = false;
        String date = prefs.getString("vip", null);
        if (date.equals(Api.getLuckyCode()) || date.equals("2147483647")) {
            return false;
        }
        String time = System.currentTimeMillis() / 1000 + "";
        // Both sides go through Integer.parseInt, so a value that is not a whole number of int
        // size throws NumberFormatException, and the caller does not catch it.
        if (Integer.parseInt(date) < Integer.parseInt(time)) {
            expire = true;
            ToastUtils.show(getActivity(), "会员已到期", R.drawable.toast_err);
            Intent intent = new Intent(getActivity(), EmpowerActivity.class);
            startActivity(intent);
        }
        return expire;
    }

    /**
     * Sets accountStatus from the "vip" value parsed as a date, then GETs the server time URL; a
     * response goes to DecryptedResponseListener and an error to TimestampFallbackListener, both
     * given this fragment, the position and the intent.
     */
    public final void fetchServerTime(final int position, final Intent intent)
    {
        try {
            // The pattern and the current-time comparison use the device's default locale and time
            // zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            long timeD = date.getTime();
            String vipTime = prefs.getString("vip", null);
            long vipExpireTime = 0;
            try {
                // When parsing fails, the exception is printed and vipExpireTime stays 0; the
                // current time is then never below it, so the status becomes 0 unless vip equals
                // the lucky code.
                vipExpireTime = simpleDateFormat.parse(ToastUtils.orDefault(vipTime, "")).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A date in the past, or equal to now, gives 0; a future date, or the lucky code with
            // any date, gives 1.
            if (timeD >= vipExpireTime && !Api.getLuckyCode().equals(vipTime)){
                System.out.println("OK已到期");
                accountStatus = 0;
            }else{
                System.out.println("OK未到期");
                accountStatus = 1;
            }
            Log.d("RecommendFragment", "monitor: accountStatus = " + accountStatus);
            String postUrl = null;
            String timeBaseUrl = Config.appHelper.getString(context, "apiBaseUrl", "");
            // The CSRF token is appended after the helper builds the URL, so it always ends up
            // last in the query.
            postUrl  = Api.getNewTimeUrl(timeBaseUrl + "/api.php/Tv/getTime/?") + "csrf="+Config.appHelper.getCsrfToken();
            StringRequest request = new StringRequest(postUrl, new DecryptedResponseListener(this, position, intent),
                    new TimestampFallbackListener(this, position, intent));
            Log.d("RecommendFragment", "monitor: get time");
            request.setTag(this);
            // start() restarts the dispatchers in case onStop stopped them; any exception in this
            // method, including a null mQueue, is caught by the outer handler and only printed.
            mQueue.add(request);
            mQueue.start();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Every branch builds its own target: the navigation tiles pass an intent to fetchServerTime
     * with position -1, and the content tiles pass positions 0 to 5 with no intent.
     */
    @Override
    public void onClick(View v) {
        String userName = prefs.getString("userName", null);
        Intent intent = new Intent();
        switch (v.getId()) {
            // Tile 0 needs no login: style "0" opens UserActivity, and any other style opens
            // SearchActivity with TYPE set to "ALL".
            case R.id.iv_re_0:
                intent.setClass(activity, UserActivity.class);
                if (!Config.appHelper.getString(context, "homeStyle", "").equals("0")) {
                    intent.setClass(activity, SearchActivity.class);
                    intent.putExtra("TYPE", "ALL");
                }
                startActivity(intent);
                break;
            case R.id.iv_re_1:
                // An empty or missing user name shows a toast and opens UserActivity; tiles 1 to 9
                // all check this first.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, FaviconActivity.class);
                    // The target is decided here but not started here: style "0" sends the user to
                    // FaviconActivity and any other style to UserActivity, and it is handed to
                    // fetchServerTime with position -1.
                    if (!Config.appHelper.getString(context, "homeStyle", "").equals("0")) {
                        intent2.setClass(activity, UserActivity.class);
                    }
                    fetchServerTime(-1, intent2);
                }
                break;
            case R.id.iv_re_2:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, BingeActivity.class);
                    if (!Config.appHelper.getString(context, "homeStyle", "").equals("0")) {
                        intent2.setClass(activity, HistoryActivity.class);
                    }
                    fetchServerTime(-1, intent2);
                }
                break;
            // Content tiles run the local expiry check first; tile N passes position N minus 3, so
            // tiles 3 to 8 map to 0 to 5, and nothing happens while recommendList is null.
            case R.id.iv_re_3:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    if (!isExpire()) {
                        if (recommendList != null) {
                            fetchServerTime(0, null);
                        }
                    }
                }
                break;
            case R.id.iv_re_4:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    if (!isExpire()) {
                        if (recommendList != null) {
                            fetchServerTime(1, null);
                        }
                    }
                }
                break;
            case R.id.iv_re_5:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    if (!isExpire()) {
                        if (recommendList != null) {
                            fetchServerTime(2, null);
                        }
                    }
                }
                break;
            case R.id.iv_re_6:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    if (!isExpire()) {
                        if (recommendList != null) {
                            fetchServerTime(3, null);
                        }
                    }
                }
                break;
            case R.id.iv_re_7:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    if (!isExpire()) {
                        if (recommendList != null) {
                            fetchServerTime(4, null);
                        } else {
                            Log.d("RecommendFragment", "onClick: data is null");
                        }
                    }
                }
                break;
            case R.id.iv_re_8:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    if (!isExpire()) {
                        if (recommendList != null) {
                            fetchServerTime(5, null);
                        }
                    }
                }
                break;
            // Tile 9 always targets EmpowerActivity, whatever the home style, and passes it
            // through fetchServerTime with position -1.
            case R.id.iv_re_9:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(getActivity(), "请先登录账号", R.drawable.toast_err);
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, EmpowerActivity.class);
                    fetchServerTime(-1, intent2);
                }
                break;
            // Tile 10 needs no login and opens ClearActivity directly, without a server request.
            case R.id.iv_re_10:
                intent.setClass(activity, ClearActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Remembers a tile index so that, at the end of the focus-gain animation, it shows that tile's
     * background and, for indexes 3 to 8 only, caption tv[i - 3]; this range matches the six
     * captions exactly.
     */
    public class PositionAnimationListener implements Animation.AnimationListener {
        public int i;

        public PositionAnimationListener(int i) {
            this.i = i;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            bgViews[i].setVisibility(View.VISIBLE);
            if (i >= 3 && i <= 8) {
                tv[i - 3].setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Takes the tile index only to match the other listener's constructor; it stores nothing and
     * every callback is empty.
     */
    public class BlankAnimationListener implements Animation.AnimationListener {

        public BlankAnimationListener(int i) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Shows an error toast for message codes 1, 2 and 3: request failed, authorization expired,
     * and account logged in on another device. Any other code is ignored. It is built with the
     * no-argument Handler constructor, so it runs on the looper of the thread that constructs the
     * fragment.
     */
    public class ToastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.show(getActivity(), "糟糕,请求没成功", R.drawable.toast_err);
                    break;
                case 2:
                    ToastUtils.show(getActivity(), "您的授权时间已到期", R.drawable.toast_err);
                    break;
                case 3:
                    ToastUtils.show(getActivity(), "账号已在其他设备登录", R.drawable.toast_err);
                    break;
            }
        }
    }
}
