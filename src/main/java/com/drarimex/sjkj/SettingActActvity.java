/*
 * Builds a four-tile settings screen where each tile's icon grows when it gains focus and opens a
 * settings sub-screen when clicked. onCreate fills three parallel arrays of frames, icons and
 * backgrounds that share one index, hides every background, and makes this activity the click and
 * focus listener of each icon. onFocusChange maps the icon id to that index, animates the icon,
 * and has homeActivity draw a highlight sized and placed for it. Losing focus plays the reverse
 * animation and hides the tile's background, and onClick maps the same four ids to the activity to
 * start.
 */
package com.drarimex.sjkj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.listeners.ShowViewAnimListener;
import app.user.v4.AnimTool;

import com.vod.htkj.R;

public class SettingActActvity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
//与首页HomeActivity公用一个焦点框。
    public HomeActivity homeActivity;
    /**
     * All three arrays use one index order: 0 play, 1 clean, 2 other, 3 about; the id switches in
     * both handlers rely on that order.
     */
    public FrameLayout[] layouts;
    public ImageView[] icons, backgrounds;
    public AnimTool animHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_act);
        homeActivity=new HomeActivity();
        layouts = new FrameLayout[4];
        icons = new ImageView[4];
        backgrounds = new ImageView[4];
        animHelper = new AnimTool();

        layouts[0] = (FrameLayout) findViewById(R.id.setting_fl_re_1);
        layouts[1] = (FrameLayout) findViewById(R.id.setting_fl_re_2);
        // The third and fourth slots take the ids ending in 4 and 6; the handlers use only the
        // array index, never the number in the id.
        layouts[2] = (FrameLayout) findViewById(R.id.setting_fl_re_4);
        layouts[3] = (FrameLayout) findViewById(R.id.setting_fl_re_6);

        icons[0] = (ImageView) findViewById(R.id.setting_iv_play);
        icons[1] = (ImageView) findViewById(R.id.setting_iv_clean);
        icons[2] = (ImageView) findViewById(R.id.setting_iv_other);
        icons[3] = (ImageView) findViewById(R.id.setting_iv_about);
        backgrounds[0] = (ImageView) findViewById(R.id.setting_bg_1);
        backgrounds[1] = (ImageView) findViewById(R.id.setting_bg_2);
        backgrounds[2] = (ImageView) findViewById(R.id.setting_bg_4);
        backgrounds[3] = (ImageView) findViewById(R.id.setting_bg_6);
        // The loop is bounded by icons.length, so all three arrays must keep the same length.
        for (int i = 0; i < icons.length; i++){
            backgrounds[i].setVisibility(View.GONE);
            icons[i].setOnClickListener(this);
            icons[i].setOnFocusChangeListener(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Listeners are only registered on the four icons in onCreate, so one of the cases below
        // always sets an index from 0 to 3.
        int indexView = -1;
        switch (v.getId()) {
            case R.id.setting_iv_play:
                indexView = 0;
                break;

            case R.id.setting_iv_clean:
                indexView = 1;
                break;

            case R.id.setting_iv_other:
                indexView = 2;
                break;

            case R.id.setting_iv_about:
                indexView = 3;
                break;
        }

        if (hasFocus) {
            // 将获得焦点的项置于最前，避免放大后被相邻项遮挡。
            layouts[indexView].bringToFront();
            // The focus-loss branch passes these same values with each pair swapped, so the two
            // animations mirror each other.
            animHelper.setScale(1.0f, 1.1f, 1.0f, 1.1f, 200);
            Animation animation = animHelper.getAnimation();
            // The listener gets this activity and the tile index, which ties its callbacks to the
            // tile that just gained focus.
            ShowViewAnimListener listener = new ShowViewAnimListener(
                    this, indexView);
            animation.setAnimationListener(listener);
            icons[indexView].startAnimation(animation);
            if (homeActivity.ivSelector != null) {
                homeActivity.ivSelector.setVisibility(View.VISIBLE);
            }
            // The measured screen position only seeds offsetX and offsetY; both switches below
            // overwrite them for every index from 0 to 3.
            int[] location = new int[2];
            icons[indexView].getLocationOnScreen(location);
            int anchorWidth = icons[indexView].getWidth();
            int anchorHeight = icons[indexView].getHeight();
            // The highlight is 15 px larger than the icon in each dimension, or 23 px on screens
            // over 1000 px both ways, so a 180x180 icon gets a 195x195 or 203x203 frame. The third
            // element is never passed on.
            int[] size=new int[]{anchorWidth+15,anchorHeight+15,0};
            float offsetX=location[0];
            float offsetY=location[1];
            // The fixed offsets put all tiles in one row at the same y. On large screens x steps
            // by about 292 (475, 767, 1060, 1352), otherwise by 195 (295, 490, 685, 880), so
            // moving a tile in the layout means updating these values.
            if(screenWidth>1000&&screenHeight>1000){
                size=new int[]{anchorWidth+23,anchorHeight+23,0};
                switch (indexView){
                    case 0:
                        offsetX=475;
                        offsetY=340;
                        break;
                    case 1:
                        offsetX=767;
                        offsetY=340;
                        break;
                    case 2:
                        offsetX=1060;
                        offsetY=340;
                        break;
                    case 3:
                        offsetX=1352;
                        offsetY=340;
                        break;
                }
            }else{
                switch (indexView){
                    case 0:
                        offsetX=295;
                        offsetY=205;
                        break;
                    case 1:
                        offsetX=490;
                        offsetY=205;
                        break;
                    case 2:
                        offsetX=685;
                        offsetY=205;
                        break;
                    case 3:
                        offsetX=880;
                        offsetY=205;
                        break;
                }
            }
            homeActivity.showHighlight(size[0], size[1], offsetX, offsetY);
        } else {
            animHelper.setScale(1.1f, 1.0f, 1.1f, 1.0f, 200);

            Animation animation = animHelper.getAnimation();
            backgrounds[indexView].setVisibility(View.GONE);
            icons[indexView].startAnimation(animation);

        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused and the switch only sets its target class; a click on any other
        // view starts nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.setting_iv_play:
                intent.setClass(this, SettingPlayActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_iv_clean:
                intent.setClass(this, ClearActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_iv_other:
                intent.setClass(this, OtherActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_iv_about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
        }
    }
}
