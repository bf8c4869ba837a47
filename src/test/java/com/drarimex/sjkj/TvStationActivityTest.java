/*
 * Tests the TV station picker. open builds the activity with a slot index and the isUpdate flag,
 * waits for the channel grid to load, and records the controller so that close tears every opened
 * activity down after the test. Chosen channels are read back from CollectDbHelper's database.
 * freshDb clears the helper's static instance before each test, so getInstance builds a new one
 * rather than reusing one left over from an earlier test.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.drarimex.sjkj.dao.bean.TVSCollect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.db.CollectDbHelper;

@RunWith(RobolectricTestRunner.class)
public class TvStationActivityTest {

    /**
     * Every controller opened by the current test, in order, so close can destroy each one.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshDb() {
        CollectDbHelper.instance = null;
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    TvStationActivity open(int index, boolean isUpdate) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvStationActivity.class)
                .putExtra("index", index).putExtra("isUpdate", isUpdate);
        ActivityController<TvStationActivity> c = Robolectric.buildActivity(TvStationActivity.class, intent).setup();
        opened.add(c);
        final GridView grid = c.get().gridView;
        TestSupport.idleUntil(() -> grid.getAdapter() != null, 10000);
        return c.get();
    }

    static List<TVSCollect> collected() {
        return CollectDbHelper.getInstance(RuntimeEnvironment.getApplication()).db.findAll(TVSCollect.class);
    }

    /** Leaving the screen stops its request queue, so no dispatcher threads are left behind. */
    @Test
    public void leavingStopsTheRequestQueue() throws Exception {
        long before = volleyThreads();
        open(2, false);
        // close is called directly so the request queue stops now; clearing the list keeps the
        // @After close from destroying the same activities again.
        close();
        opened.clear();
        // Waits until the count of live Volley threads is no higher than before the screen opened.
        TestSupport.idleUntil(() -> volleyThreads() <= before, 10000);
    }

    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getClass().getName().startsWith("com.android.volley.")).count();
    }

    /** The grid shows the server's channels; a click collects one for the slot and closes. */
    @Test
    public void clickCollectsTheChannel() throws Exception {
        TvStationActivity a = open(2, false);
        assertEquals(4, a.gridView.getAdapter().getCount());
        // Position 1 picks the second channel; it is stored with the slot index 2 the screen was
        // opened with.
        a.gridView.performItemClick(null, 1, 1);
        assertTrue(a.isFinishing());
        assertEquals(1, collected().size());
        assertEquals("体育频道", collected().get(0).getChannelname());
        assertEquals(2, collected().get(0).getTvindex());
    }

    /** Collected channels are left out; with isUpdate the slot's row is replaced, not added to. */
    @Test
    public void collectedChannelsAreFilteredAndSlotUpdated() throws Exception {
        // The first screen collects the channel at position 0 for slot 2 and finishes.
        open(2, false).gridView.performItemClick(null, 0, 0);
        TvStationActivity a = open(2, true);
        // Four channels minus the one already collected leave three.
        assertEquals(3, a.gridView.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(!"新闻频道".equals(a.stationInfos.get(i).getChannelname()));
        }
        // With isUpdate, the click replaces slot 2's row, so there is still a single row, now
        // holding the channel at position 0 of the filtered list.
        a.gridView.performItemClick(null, 0, 0);
        assertEquals(1, collected().size());
        assertEquals("体育频道", collected().get(0).getChannelname());
    }
}
