/*
 * Exercises SearchActivity opened with TYPE "ALL". The test types a keyword and fires the search
 * action, then checks the result grid, the vip gate on opening a result, the toast for an empty
 * result and SearchScrollListener's paging rules. It drives the paging rules by setting the
 * activity's page fields directly and calling onScroll.
 */
package com.drarimex.sjkj.vod;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static com.drarimex.sjkj.TestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.TestSupport;
import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.vod.listener.SearchScrollListener;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A non-null vodList marks that the reply to the search has been handled.
     */
    static void search(SearchActivity a, String keyword) throws Exception {
        EditText input = (EditText) a.findViewById(R.id.search_keybord_input);
        input.setText(keyword);
        // IME_ACTION_SEARCH takes the same path as the search key on the keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> a.vodList != null, 30000);
    }

    @Test
    public void keywordFindsTitlesOpensDetailsAndEmptyResultToasts() throws Exception {
        TestSupport.storeBaseUrls();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("TYPE", "ALL");
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity a = c.get();
        GridView grid = (GridView) a.findViewById(R.id.search_result);

        search(a, "雾港");
        assertEquals(1, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("雾港迷踪", ((TextView) row.findViewById(R.id.video_name)).getText().toString());

        grid.performItemClick(row, 0, 0);                          // no vip stored: expired, not a crash
        assertEquals("会员已到期", latestToastText());
        // An expired vip sends the user to EmpowerActivity instead of the details.
        assertEquals(EmpowerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestSupport.setValidVip();
        grid.performItemClick(row, 0, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("MOVIE", details.getStringExtra("vodtype"));                 // "ALL": the title's own type
        // The detail link is built from the result's id, 1002.
        assertEquals("http://vod.example/api.php/Tv/vod/?ac=detail&ids=1002", details.getStringExtra("nextlink"));

        search(a, "没有这部片");
        assertEquals("亲，没有搜索到相关内容！", latestToastText());
        // The empty search also empties the grid, not just shows the toast.
        assertEquals(0, grid.getAdapter().getCount());

        // paging stops after 5 pages even when the server has more
        a.totalPages = 9;
        a.currentPage = 5;
        a.pageCount = 5;
        // Zero first, visible and total counts make the grid count as scrolled to its end.
        new SearchScrollListener(a).onScroll(grid, 0, 0, 0);
        assertEquals(5, a.currentPage);

        // at the bottom the next page is asked for once, not again on each callback before it arrives
        search(a, "雾港");
        // After the new search the page is back at 1, with 3 pages available.
        a.totalPages = 3;
        SearchScrollListener scroll = new SearchScrollListener(a);
        scroll.onScroll(grid, 0, 0, 0);
        scroll.onScroll(grid, 0, 0, 0);
        // Two callbacks raise the page only from 1 to 2, because the first request is still in
        // flight when the second arrives.
        assertEquals(2, a.currentPage);
        c.pause().stop().destroy();
    }
}
