/*
 * Tests the click on a history row, which is type 2. A signed-in member with a valid date reaches
 * the details screen, and the intent carries the row's type, state and rebuilt link. An expired
 * date stops at a toast and the membership screen instead.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /** A member's click opens the clicked title's details, its stored link rebased on apiBaseUrl. */
    @Test
    public void clickOpensDetailsForAMember() {
        FaviconActivityTest.signedIn();
        TestSupport.setValidVip();
        // "7" is saved before "8". Newest first puts "8" at position 0 and "7" at 1.
        FaviconActivityTest.save("7", 2);
        FaviconActivityTest.save("8", 2);
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity a = c.get();
        GridView grid = (GridView) a.findViewById(R.id.type_details_grid);
        // So clicking position 1 opens "7".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TVPLAY", next.getStringExtra("vodtype"));
        assertEquals("更新至7集", next.getStringExtra("vodstate"));
        // The stored link's host is replaced by the api base, while the path and id 7 are kept.
        assertEquals("http://vod.example/api.php/Tv/vod/?ac=detail&ids=7", next.getStringExtra("nextlink"));
        c.pause().stop().destroy();
    }

    /** An expired membership stops the click: toast and the membership screen, no details. */
    @Test
    public void expiredMemberIsSentToMembership() {
        FaviconActivityTest.signedIn();
        // A vip time one minute in the past, in Unix seconds, counts as an expired membership.
        TestSupport.prefs().edit().putString("vip", String.valueOf(System.currentTimeMillis() / 1000 - 60)).commit();
        FaviconActivityTest.save("7", 2);
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity a = c.get();
        GridView grid = (GridView) a.findViewById(R.id.type_details_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("会员已到期", TestSupport.latestToastText());
        // getNextStartedActivity consumes the intent it returns. The null check that follows
        // therefore proves only this one screen was started, and no details screen.
        assertEquals(EmpowerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
        c.pause().stop().destroy();
    }
}
