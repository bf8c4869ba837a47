/*
 * Exercises VodTypeActivity against the server at the stored base URLs. The tests cover the first
 * page's title, count and grid, the intents that an item click and the search bar send, the
 * sign-in and membership gate in front of them, and paging. open starts the list with TYPE and
 * TITLE and waits until vodInfo is set. next waits until the activity starts another screen and
 * takes that intent off the queue. Paging is driven directly through TypeLoadMoreScrollListener,
 * VodTypeResponseListener and TypeErrorToastListener, which move currentPage, pageState and
 * totalPages on the activity.
 */
package com.drarimex.sjkj.vod;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static com.drarimex.sjkj.TestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.TestSupport;
import com.drarimex.sjkj.UserActivity;
import com.drarimex.sjkj.vod.domain.VodTypeInfo;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;
import com.vod.htkj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.vod.listener.TypeErrorToastListener;
import app.vod.listener.TypeLoadMoreScrollListener;
import app.vod.listener.VodTypeResponseListener;

@RunWith(RobolectricTestRunner.class)
public class VodTypeActivityTest {
    /**
     * Only the controller from the latest open(); tearDown ends just this one.
     */
    ActivityController<VodTypeActivity> c;

    @Before
    public void setUp() {
        TestSupport.storeBaseUrls();
    }

    @After
    public void tearDown() {
        if (c != null) {
            c.pause().stop().destroy();
        }
    }

    /** Opens the list as the home screen's 电影 entry does and waits for the first page. */
    VodTypeActivity open(String type, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodTypeActivity.class)
                .putExtra("TYPE", type).putExtra("TITLE", title);
        c = Robolectric.buildActivity(VodTypeActivity.class, intent).setup();
        VodTypeActivity a = c.get();
        // vodInfo becomes non-null once the first page has arrived, so every test starts with page
        // 1 loaded.
        idleUntil(() -> a.vodInfo != null, 30000);
        return a;
    }

    static Intent next(VodTypeActivity a, long ms) throws Exception {
        // peekNextStartedActivity waits without removing the intent, and the next line then
        // removes it. The gate test passes 0 where the click is expected to have queued the start
        // already.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, ms);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listShowsCountAndOpensDetailsBehindTheCheck() throws Exception {
        TestSupport.signIn("browse");
        // Signed in with a valid membership, so item clicks pass the gate and open details.
        TestSupport.setValidVip();
        VodTypeActivity a = open("MOVIE", "电影");
        GridView grid = (GridView) a.findViewById(R.id.type_details_grid);
        assertEquals("电影", ((TextView) a.findViewById(R.id.type_details_type)).getText().toString());
        // The count text shows every title of the type, here 4, which all fit on the one page the
        // grid holds.
        assertEquals("共4部", a.countText.getText().toString());
        assertEquals(4, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("雾港迷踪", ((TextView) row.findViewById(R.id.video_name)).getText().toString());

        // Clicking position 1 sends that row's state as vodstate and its id 1002 inside the detail
        // link.
        grid.performItemClick(row, 1, 1);
        // The start waits on the membership check, which can go to the server, hence the 30000
        // limit.
        Intent details = next(a, 30000);
        assertEquals(VodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("MOVIE", details.getStringExtra("vodtype"));
        assertEquals("蓝光", details.getStringExtra("vodstate"));
        assertEquals("http://vod.example/api.php/Tv/vod/?ac=detail&ids=1002", details.getStringExtra("nextlink"));

        // a long press shows the search bar; it opens the search in this type through the same check
        grid.getOnItemLongClickListener().onItemLongClick(grid, row, 1, 1);
        assertEquals(View.VISIBLE, a.searchLayout.getVisibility());
        a.searchLayout.performClick();
        Intent search = next(a, 30000);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("MOVIE", search.getStringExtra("TYPE"));
        assertEquals(VodTypeActivity.SEARCH_VOD_TYPE, search.getStringExtra("VOD_TYPE"));
    }

    @Test
    public void gateSendsLoggedOutAndExpiredAwayAndLetsNeverExpiringThrough() throws Exception {
        VodTypeActivity a = open("COMIC", "动漫");
        GridView grid = (GridView) a.findViewById(R.id.type_details_grid);
        // A null view is enough here; the test relies on the click being handled from the position
        // alone.
        grid.performItemClick(null, 0, 0);
        assertEquals("请先登录账号", latestToastText());
        // Logged out: a toast asking to sign in, then UserActivity.
        assertEquals(UserActivity.class.getName(), next(a, 0).getComponent().getClassName());

        TestSupport.signIn("browse");
        grid.performItemClick(null, 0, 0);
        // Signed in, but this account's vip is past, so the gate sends it to EmpowerActivity.
        assertEquals("会员已到期", latestToastText());
        assertEquals(EmpowerActivity.class.getName(), next(a, 0).getComponent().getClassName());

        // Integer.MAX_VALUE as vip is the never-expiring case named in the test, and it lets the
        // click through.
        TestSupport.prefs().edit().putString("vip", "2147483647").commit();
        // In the COMIC list, position 2 is the title with id 4003.
        grid.performItemClick(null, 2, 2);
        Intent details = next(a, 30000);
        assertEquals(VodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("http://vod.example/api.php/Tv/vod/?ac=detail&ids=4003", details.getStringExtra("nextlink"));

        // a token the server did not issue: 127 logs out and nothing opens
        TestSupport.prefs().edit().putString("ckinfo", "not-issued").commit();
        grid.performItemClick(null, 0, 0);
        idleUntil(() -> TestSupport.prefs().getString("userName", null) == null, 30000);
        assertEquals("账号已在其他设备登录", latestToastText());
        assertNull(TestSupport.prefs().getString("ckinfo", null));
        // Nothing was started after the rejected check, so the queue is empty.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pagingRules() throws Exception {
        VodTypeActivity a = open("MOVIE", "电影");
        GridView grid = (GridView) a.findViewById(R.id.type_details_grid);
        // A listener made for this test on the same activity; it reads and writes the activity's
        // paging fields.
        TypeLoadMoreScrollListener scroll = new TypeLoadMoreScrollListener(a);
        assertEquals(1, a.currentPage);
        // First 1 plus 3 visible reaches the total of 4, which is the end of the list. totalPages
        // is 1, so pageState stays 1.
        scroll.onScroll(grid, 1, 3, 4);           // at the end of the only page: nothing more to load
        assertEquals(1, a.pageState);

        a.totalPages = 3;                         // as if the type had 3 pages
        // With 3 pages, the same scroll asks for page 2, and pageState runs one ahead of
        // currentPage.
        scroll.onScroll(grid, 1, 3, 4);
        assertEquals(2, a.pageState);
        // While pageState is still ahead of currentPage, a request is in flight, so no new one
        // starts.
        scroll.onScroll(grid, 1, 3, 4);           // page 2 still on its way: no second request
        assertEquals(2, a.pageState);
        VodTypeInfo page2 = new Gson().fromJson("{\"data\":[{\"id\":\"9\",\"title\":\"第二页\"}],\"totalpage\":3}", VodTypeInfo.class);
        // The reply for page 2 moves currentPage up to 2 and appends its one item: 4 + 1 = 5.
        new VodTypeResponseListener(a).onResponse(page2);
        assertEquals(2, a.currentPage);
        assertEquals(5, grid.getAdapter().getCount());

        // 2 + 3 = 5 reaches the new end, so page 3 is requested.
        scroll.onScroll(grid, 2, 3, 5);
        assertEquals(3, a.pageState);
        // On a timeout, pageState falls back to currentPage, so the same page can be asked for
        // again.
        new TypeErrorToastListener(a).onErrorResponse(new TimeoutError());   // page 3 timed out: back to 2
        assertEquals(2, a.pageState);
        assertEquals("数据加载失败，请稍后重试", latestToastText());
        // After a ParseError, the test expects the count text to read 共0部 and the grid to be
        // empty.
        new TypeErrorToastListener(a).onErrorResponse(new ParseError());
        assertEquals("共0部", a.countText.getText().toString());
        assertEquals(0, grid.getAdapter().getCount());
    }
}
