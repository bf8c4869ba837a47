/*
 * Tests the settings tiles both in SettingActActvity and in the settings page of HomeActivity. It
 * checks their focus effects and that each tile opens its screen. TILES and SCREENS are parallel
 * arrays: tile i opens screen i. It also checks the version line of the about screen.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActActvityTest {

    /**
     * Same order as SCREENS. Index 2 is the tile whose icon and background are checked below.
     */
    static final int[] TILES = {R.id.setting_iv_play, R.id.setting_iv_clean, R.id.setting_iv_other, R.id.setting_iv_about};
    static final Class<?>[] SCREENS = {SettingPlayActivity.class, ClearActivity.class, OtherActivity.class, AboutActivity.class};

    /** Focusing a tile shows its background once the zoom ends; each tile opens its screen. */
    @Test
    public void tilesZoomAndOpenTheirScreens() {
        ActivityController<SettingActActvity> c = Robolectric.buildActivity(SettingActActvity.class).setup();
        SettingActActvity a = c.get();
        a.findViewById(R.id.setting_iv_other).requestFocus();
        // The zoom runs on icons[2]. Its transformation is driven by hand at times 0 and 1000,
        // ending it without the looper, and the background appears after that.
        Animation zoom = a.icons[2].getAnimation();
        zoom.getTransformation(0, new Transformation());
        zoom.getTransformation(1000, new Transformation());
        assertEquals(View.VISIBLE, a.backgrounds[2].getVisibility());
        a.findViewById(R.id.setting_iv_about).requestFocus();
        // Once focus leaves the tile, its background is hidden again.
        assertEquals(View.GONE, a.backgrounds[2].getVisibility());
        for (int i = 0; i < TILES.length; i++) {
            a.findViewById(TILES[i]).performClick();
            // getNextStartedActivity consumes each intent, so every click is checked against its
            // own screen.
            assertEquals(SCREENS[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        c.pause().stop().destroy();
        // the about screen shows the app's version on its update line
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：V1.0", ((TextView) about.findViewById(R.id.about_update_tv)).getText().toString());
    }

    /** In the home screen the settings tiles move the home focus frame and open their screens. */
    @Test
    public void homeSettingsTilesUseTheHomeFocusFrame() {
        TestSupport.storeBaseUrls();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        home.findViewById(R.id.rb_settings).performClick();
        // Runs the main-thread work queued by the click before focus is moved onto a tile.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The frame is hidden first, so VISIBLE below proves the focus change showed it.
        home.ivSelector.setVisibility(View.GONE);
        View play = home.findViewById(R.id.setting_iv_play);
        play.requestFocus();
        assertEquals(View.VISIBLE, home.ivSelector.getVisibility());
        // The frame width is the tile width plus 23 when both screen sides exceed 1000 px,
        // otherwise plus 15. A 1920 by 1080 screen gives width + 23, and 1280 by 720 gives width +
        // 15.
        assertEquals(play.getWidth() + (home.screenWidth > 1000 && home.screenHeight > 1000 ? 23 : 15),
                home.ivSelector.getLayoutParams().width);
        play.performClick();
        assertEquals(SettingPlayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
    }
}
