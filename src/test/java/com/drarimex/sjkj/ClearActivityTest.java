/*
 * Checks the three clear buttons against the album store, seeded with one row each of types 0, 1
 * and 2. The binge clear must touch only type 0. The custom-channel button only shows a toast.
 * Clear all empties the rest. It ends by checking that a button's text colour follows its focus.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.vod.main.data.dao.AlbumDao;

@RunWith(RobolectricTestRunner.class)
public class ClearActivityTest {

    /** Clearing the binge list keeps favourites and history; clear all empties every list. */
    @Test
    public void clearScreenActionsAndFocusColour() {
        FaviconActivityTest.save("1", 0);
        FaviconActivityTest.save("2", 1);
        FaviconActivityTest.save("3", 2);
        ActivityController<ClearActivity> c = Robolectric.buildActivity(ClearActivity.class).setup();
        ClearActivity a = c.get();
        AlbumDao dao = new AlbumDao(a);

        a.findViewById(R.id.collection_clear_tv).performClick();
        assertEquals("追剧记录清理成功", TestSupport.latestToastText());
        // One row each of types 1 and 2 is left, which proves the binge clear is limited to type
        // 0.
        assertTrue(dao.queryByType(0).isEmpty());
        assertEquals(1, dao.queryByType(1).size());
        assertEquals(1, dao.queryByType(2).size());

        a.findViewById(R.id.diy_cache_clear_tv).performClick();
        assertEquals("自定义频道清理暂不可用", TestSupport.latestToastText());
        // The favourites row is still there, so this button leaves the store alone.
        assertEquals(1, dao.queryByType(1).size());

        a.findViewById(R.id.all_cache_clear_tv).performClick();
        assertEquals("全部清理干净啦O(∩_∩)O", TestSupport.latestToastText());
        assertTrue(dao.queryByType(1).isEmpty());
        assertTrue(dao.queryByType(2).isEmpty());

        TextView all = (TextView) a.findViewById(R.id.all_cache_clear_tv);
        // requestFocusFromTouch leaves touch mode before asking for focus, so focus moves even
        // where a plain requestFocus would be refused in touch mode.
        all.requestFocusFromTouch();
        assertEquals(Color.BLACK, all.getCurrentTextColor());
        a.findViewById(R.id.diy_cache_clear_tv).requestFocusFromTouch();
        // Once focus moves to another button, this one must drop back from black to white.
        assertEquals(Color.WHITE, all.getCurrentTextColor());
        c.pause().stop().destroy();
    }
}
