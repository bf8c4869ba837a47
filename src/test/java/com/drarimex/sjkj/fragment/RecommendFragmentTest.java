/*
 * Checks RecommendFragment inside HomeActivity. One test waits for the recommended tiles to get
 * their titles and images, then stores a valid vip and expects a tile click to start
 * VodDetailsActivity with the title's extras. The other runs on a 1280x720 TV configuration with
 * native graphics and moves focus across every tile and then across the settings icons, checking
 * that the activity's selector view encloses each one. Both tests build the activity themselves
 * and destroy it at the end.
 */
package com.drarimex.sjkj.fragment;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static com.drarimex.sjkj.TestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;

import com.drarimex.sjkj.HomeActivity;
import com.drarimex.sjkj.TestSupport;
import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    /** Tiles load from /Tv/top/ (with the Basic header), a tile opens details through time + motion. */
    @Test
    public void tilesLoadAndATileOpensDetailsBehindTheCheck() throws Exception {
        TestSupport.storeBaseUrls();
        TestSupport.signIn("browse");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        RecommendFragment f = home.recommendFragment;
        // Waits for the list and for the auto-login toast together, so the sign-in request has
        // finished before any account check can matter.
        idleUntil(() -> f.recommendList != null && "自动登录成功".equals(latestToastText()), 30000);
        // Each text view shows the title and its state, joined by one space.
        assertEquals("星河渡口 夜航启程", f.tv[0].getText().toString());
        assertEquals("长夜巡灯人 更新至8集", f.tv[5].getText().toString());
        // Volley's ImageLoader hands out its batch 100 ms later: let the paused clock run
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A width of 64 shows that the downloaded bitmap, not an earlier drawable, is now on
            // tile 8.
            return ((BitmapDrawable) f.iv[8].getDrawable()).getBitmap().getWidth() == 64;
        }, 30000);

        // Stored only after loading, so the vip check on click sees a valid membership no matter
        // what the login wrote.
        TestSupport.setValidVip();
        f.iv[4].performClick();
        // The click passes through a check before starting the activity, so the test polls rather
        // than asserting at once.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 30000);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("TVPLAY", details.getStringExtra("vodtype"));
        assertEquals("更新至6集", details.getStringExtra("vodstate"));
        // The detail link is the detail API with ids set to the tile's id, here 2001.
        assertEquals("http://vod.example/api.php/Tv/vod/?ac=detail&ids=2001", details.getStringExtra("nextlink"));
        c.pause().stop().destroy();
    }

    /**
     * At 1280x720 the focus frame that each tab draws at its fixed places surrounds the focused
     * tile; tiles 9 and 10 share the frames of 0 and 1, and the left column scrolls to them.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void focusFrameSurroundsTheFocusedTile() throws Exception {
        TestSupport.storeBaseUrls();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        RecommendFragment f = home.recommendFragment;
        // Covers tiles 0 to 10 of the tab.
        for (int i = 0; i <= 10; i++) {
            if (i == 9 || i == 10) {
                // from the tile beside it, as the D-pad goes
                f.iv[i - 9].requestFocusFromTouch();
                home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                assertTrue(f.iv[i].isFocused());
            } else {
                f.iv[i].requestFocusFromTouch();
            }
            // One second lets the frame finish moving to its fixed place before positions are
            // measured.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFramed("tile " + i, f.iv[i], home.ivSelector);
        }
        // Switching to the settings tab checks that the same frame encloses each of its four
        // icons.
        home.findViewById(R.id.rb_settings).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 4; i++) {
            home.settingFragment.icons[i].requestFocusFromTouch();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFramed("icon " + i, home.settingFragment.icons[i], home.ivSelector);
        }
        c.pause().stop().destroy();
    }

    /**
     * Passes when the tile's screen rectangle lies inside the frame's; e.g. a 200x120 tile at
     * 100,50 needs the frame to start at or before 100,50 and to end at or after 300,170.
     */
    private static void assertFramed(String what, View tile, View frame) {
        int[] t = new int[2];
        int[] b = new int[2];
        tile.getLocationOnScreen(t);
        frame.getLocationOnScreen(b);
        // The message carries both origins, so a failure shows how far off the frame is.
        String where = what + " at " + t[0] + "," + t[1] + ", frame at " + b[0] + "," + b[1];
        assertTrue(where, t[0] >= b[0] && t[1] >= b[1]);
        assertTrue(where, t[0] + tile.getWidth() <= b[0] + frame.getWidth() && t[1] + tile.getHeight() <= b[1] + frame.getHeight());
    }
}
