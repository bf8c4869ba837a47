/*
 * Checks that the wallpaper screen loads its list using the base URLs seeded beforehand. A click
 * only shows a toast; the chosen image URL is written to the preferences when the activity pauses.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingWallpaperActivityTest {

    /** The grid lists the server's wallpapers; the one clicked is stored when the screen is left. */
    @Test
    public void chosenWallpaperIsStoredOnLeaving() throws Exception {
        TestSupport.storeBaseUrls();
        ActivityController<SettingWallpaperActivity> c = Robolectric.buildActivity(SettingWallpaperActivity.class).setup();
        final GridView grid = c.get().gridView;
        // The list arrives through a network request, so the looper is idled until the grid has an
        // adapter.
        TestSupport.idleUntil(() -> grid.getAdapter() != null, 10000);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals("设置成功,退出该界面才能看到效果哦", TestSupport.latestToastText());
        assertNull(TestSupport.prefs().getString("wallpaper", null));
        c.pause();
        // Position 1 was clicked, so the stored value is the second image's URL, written by pause
        // and not by the click.
        assertEquals("http://www.channel-host.example/skin/2.png", TestSupport.prefs().getString("wallpaper", null));
        c.stop().destroy();
    }
}
