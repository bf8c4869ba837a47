/*
 * Builds a four-tile settings screen. onCreateView inflates the layout once and wires each icon
 * for click and focus, keeping three index-aligned arrays so that slot i means the same tile in
 * each. When a tile gains focus, its frame is brought forward, its icon scales up, and the host
 * activity draws a highlight at coordinates chosen by screen size. When it loses focus, the icon
 * scales back and the tile background is hidden. A click opens the matching settings activity with
 * a fade transition.
 */
package com.drarimex.sjkj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.recommend.ViewVisibilityAnimationListener;
import app.user.v4.AnimTool;

import com.vod.htkj.R;
import com.drarimex.sjkj.AboutActivity;
import com.drarimex.sjkj.ClearActivity;
import com.drarimex.sjkj.OtherActivity;
import com.drarimex.sjkj.SettingPlayActivity;

import java.lang.reflect.Field;

public class SettingFragment extends BaseFragment implements View.OnFocusChangeListener,View.OnClickListener{

    /**
     * Cached across view recreation, so after the first inflate onCreateView returns the same view
     * tree instead of inflating a new one.
     */
    public View rootView;

    /**
     * Index i in layouts, icons and backgrounds refers to the same tile: 0 play, 1 clean, 2 other,
     * 3 about. These match the indices chosen in onFocusChange.
     */
    public FrameLayout[] layouts;

    public ImageView[] icons;
    public ImageView[] backgrounds;
    public AnimTool animTool;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a container no view is created, and rootView stays null so a later call still
        // inflates.
        if (container == null) {
            return null;
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_setting, container, false);

            layouts = new FrameLayout[4];
            icons = new ImageView[4];
            backgrounds = new ImageView[4];

            animTool = new AnimTool();
            layouts[0] = rootView.findViewById(R.id.setting_fl_re_1);
            layouts[1] = rootView.findViewById(R.id.setting_fl_re_2);
            layouts[2] = rootView.findViewById(R.id.setting_fl_re_4);
            layouts[3] = rootView.findViewById(R.id.setting_fl_re_6);

            icons[0] = rootView.findViewById(R.id.setting_iv_play);
            icons[1] = rootView.findViewById(R.id.setting_iv_clean);
            icons[2] = rootView.findViewById(R.id.setting_iv_other);
            icons[3] = rootView.findViewById(R.id.setting_iv_about);

            backgrounds[0] = rootView.findViewById(R.id.setting_bg_1);
            backgrounds[1] = rootView.findViewById(R.id.setting_bg_2);
            backgrounds[2] = rootView.findViewById(R.id.setting_bg_4);
            backgrounds[3] = rootView.findViewById(R.id.setting_bg_6);

            // Backgrounds start hidden, and this fragment is the click and focus listener for all
            // four icons.
            for (int i = 0; i < icons.length; i++) {
                backgrounds[i].setVisibility(View.GONE);
                icons[i].setOnClickListener(this);
                icons[i].setOnFocusChangeListener(this);

            }

        } else {
            // A reused rootView may still be attached to the previous container. It is detached
            // first, because a view that already has a parent cannot be added to another one.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);

            }
        }
        return rootView;

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Maps the focused icon's id to the index used by the three arrays.
        int i = -1;
        switch (view.getId()) {
            case R.id.setting_iv_play:
                i = 0;
                break;
            case R.id.setting_iv_clean:
                i = 1;
                break;
            case R.id.setting_iv_other:
                i = 2;
                break;
            case R.id.setting_iv_about:
                i = 3;
                break;
        }
        if (hasFocus) {
            // 置顶
            layouts[i].bringToFront();
            // 放大动画
            animTool.setScale(1f, 1.1f, 1f, 1.1f, 200);
            // The listener receives this fragment and the tile index, so the animation callbacks
            // can refer back to the tile that gained focus.
            Animation animation = animTool.getAnimation();
            animation.setAnimationListener(new ViewVisibilityAnimationListener(this, i));
            icons[i].startAnimation(animation);

            // The selector image belongs to the host activity and is made visible only when it
            // exists.
            ImageView imageView = activity.ivSelector;
            if (imageView!=null){
                imageView.setVisibility(View.VISIBLE);
            }

            int[] location = new int[2];
            icons[i].getLocationOnScreen(location);
            int width = icons[i].getWidth();
            int height = icons[i].getHeight();
            // Every branch below overwrites x and y with fixed coordinates, so only the measured
            // width and height are carried forward.
            float x = location[0];
            float y = location[1];
            // Picks highlight geometry by screen size. Both sides over 1000 px use the large set,
            // exactly 1024x600 uses the small set, and anything else uses the middle set. Example:
            // on a 1920x1080 screen with the clean icon focused, x = 767, y = 340, and width and
            // height each grow by 23.
            if (screenHeight > 1000 && screenWidth > 1000) {
                switch (i) {
                    case 0:
                        x = 475;
                        break;
                    case 1:
                        x = 767;
                        break;
                    case 2:
                        x = 1060;
                        break;
                    case 3:
                        x = 1352;
                        break;
                }
                y = 340F;
                width += 23;
                height += 23;
            } else if (screenHeight == 600 && screenWidth == 1024) {
                switch (i) {
                    case 0:
                        x = 215;
                        break;
                    case 1:
                        x = 370;
                        break;
                    case 2:
                        x = 520;
                        break;
                    case 3:
                        x = 672;
                        break;
                }
                y = 145F;
                width += 12;
                height += 10;
            } else {
                switch (i) {
                    case 0:
                        x = 295;
                        break;
                    case 1:
                        x = 490;
                        break;
                    case 2:
                        x = 685;
                        break;
                    case 3:
                        x = 880;
                        break;
                }
                y = 205F;
                width += 15;
                height += 15;
            }
            // The enlarged size and the chosen top-left corner are handed to the activity, which
            // draws the highlight.
            activity.showHighlight(width, height, x, y);
        } else {
            // 缩小动画
            animTool.setScale(1.1f, 1f, 1.1f, 1f, 200);
            Animation animation = animTool.getAnimation();
            // On focus loss the tile background is hidden before the icon shrinks from 1.1 back to
            // 1.
            backgrounds[i].setVisibility(View.GONE);
            icons[i].startAnimation(animation);
        }
    }

    @Override
    public void onClick(View view) {
        // One intent serves whichever tile was clicked. An id outside the four cases starts no
        // activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.setting_iv_play:

                intent.setClass(getActivity(), SettingPlayActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_iv_clean:

                intent.setClass(getActivity(), ClearActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_iv_other:
                intent.setClass(getActivity(), OtherActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_iv_about:
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
        }

        // Runs after every click, including when no case matched, so the fade pair applies to
        // whatever activity was just started.
        activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only forwards to BaseFragment.onCreate, which fills context, activity and the screen
        // size that onFocusChange uses.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        // super.onDetach already clears the same field through BaseFragment. Here it is set to
        // null again, with the same RuntimeException on failure.
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw  new RuntimeException(e);

        }catch (IllegalAccessException e){
            throw  new RuntimeException(e);
        }
    }

}
