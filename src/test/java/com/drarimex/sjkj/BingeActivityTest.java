/*
 * Drives the binge list screen from end to end. It seeds the album store with type 0 and type 1
 * rows, then opens BingeActivity and checks three things. The grid holds only type 0 rows. The
 * long-press menu removes one row from both the grid and the store, and the menu key dismisses the
 * popup. A row click starts the details screen. Sign-in and a valid membership are stored first,
 * so the row click is let through to details.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.vod.main.data.dao.AlbumDao;

@RunWith(RobolectricTestRunner.class)
public class BingeActivityTest {

    /** The binge list shows type 0, its menu deletes from it, the menu key closes it, a click opens details. */
    @Test
    public void bingeListDeletesAndOpensDetails() {
        FaviconActivityTest.signedIn();
        TestSupport.setValidVip();
        FaviconActivityTest.save("4", 0);
        FaviconActivityTest.save("5", 0);
        // The same id saved as type 1 checks that lists are kept apart by type. It must not appear
        // in this grid, and it must outlive the delete below.
        FaviconActivityTest.save("4", 1);
        ActivityController<BingeActivity> c = Robolectric.buildActivity(BingeActivity.class).setup();
        BingeActivity a = c.get();
        GridView grid = (GridView) a.findViewById(R.id.type_details_grid);
        assertEquals("我的追剧", ((TextView) a.findViewById(R.id.type_details_type)).getText().toString());
        // Two rows: "4" and "5" of type 0. The type 1 copy of "4" is left out.
        assertEquals(2, grid.getAdapter().getCount());

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertTrue(a.menuPopup.isShowing());
        // Running the queued main-thread work lets the popup finish showing before focus and the
        // key event go to its list.
        shadowOf(Looper.getMainLooper()).idle();
        a.menuList.requestFocus();
        a.menuList.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(!a.menuPopup.isShowing());

        // The popup is opened again because the menu key closed it. Menu entry 0 deletes grid
        // position 0, which holds "5" because rows are newest first, so "4" remains.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        a.menuList.performItemClick(null, 0, 0);
        assertEquals(1, grid.getAdapter().getCount());
        AlbumDao dao = new AlbumDao(a);
        assertEquals("4", dao.queryByType(0).get(0).getVideoId());
        assertEquals(1, dao.queryByType(1).size());

        // The row view is built from the adapter so the click carries a real view for position 0,
        // now "4".
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The stored link had another host. The intent carries it rebuilt on the api base stored
        // by signedIn, with path and id 4 kept.
        assertEquals("http://vod.example/api.php/Tv/vod/?ac=detail&ids=4", next.getStringExtra("nextlink"));
        c.pause().stop().destroy();
    }
}
