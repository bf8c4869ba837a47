/*
 * Tests the favourites screen, which lists type 1 rows from the album store. It also holds save
 * and signedIn, the seeding helpers the other list-screen tests share. save writes straight to the
 * store through AlbumDao on the application context, so rows exist before any activity opens. The
 * tests cover the rows shown, the empty text, the redirect when no account is stored, and the
 * long-press menu.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drarimex.sjkj.vod.db.Album;
import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.vod.main.data.dao.AlbumDao;

@RunWith(RobolectricTestRunner.class)
public class FaviconActivityTest {

    /** Stores a title of the given list type the way the details and player screens do. */
    static Album save(String id, int type) {
        // Every field is derived from the id, so tests can predict each row. For example, id "7"
        // gives title 片7, state 更新至7集, and a link ending in ids=7.
        Album a = new Album();
        a.setVideoId(id);
        a.setType(type);
        a.setAlbumTitle("片" + id);
        a.setAlbumState("更新至" + id + "集");
        a.setAlbumType("TVPLAY");
        a.setAlbumPic("http://img.example/p" + id + ".png");
        // The link uses a different host from the stored api base, so tests can check that the
        // screens rebuild it.
        a.setNextLink("http://old.example/api.php/Tv/vod/?ac=detail&ids=" + id);
        // Uses the application context, so a row can be saved before any activity exists.
        new AlbumDao(RuntimeEnvironment.getApplication()).save(a);
        return a;
    }

    static void signedIn() {
        TestSupport.storeBaseUrls();
        // A stored userName is what the list screens take as signed in. Without it they send the
        // user to the account screen, as loggedOutUserIsSentToTheAccountScreen shows.
        TestSupport.prefs().edit().putString("userName", "lists_user").commit();
    }

    @Test
    public void showsOnlyFavouritesAndTheirRows() {
        signedIn();
        save("1", 1);
        save("2", 1);
        save("3", 2);
        ActivityController<FaviconActivity> c = Robolectric.buildActivity(FaviconActivity.class).setup();
        FaviconActivity a = c.get();
        GridView grid = (GridView) a.findViewById(R.id.type_details_grid);
        // Two favourites plus one history row: only the two type 1 rows are listed.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("影片收藏", ((TextView) a.findViewById(R.id.type_details_type)).getText().toString());
        // Position 1 holds "1", because rows are newest first: "2" is at 0 and "1" at 1.
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("片1", ((TextView) row.findViewById(R.id.user_video_name)).getText().toString());
        assertEquals("更新至1集", ((TextView) row.findViewById(R.id.user_video_state)).getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void noFavouritesShowsTheEmptyText() {
        signedIn();
        save("3", 2);
        ActivityController<FaviconActivity> c = Robolectric.buildActivity(FaviconActivity.class).setup();
        TextView empty = (TextView) c.get().findViewById(R.id.tv_no_data);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("小伙伴！你还没有收藏哦！", empty.getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void loggedOutUserIsSentToTheAccountScreen() {
        // No userName is stored, so the screen sees no account.
        save("1", 1);
        ActivityController<FaviconActivity> c = Robolectric.buildActivity(FaviconActivity.class).setup();
        FaviconActivity a = c.get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录账号", TestSupport.latestToastText());
        assertTrue(a.isFinishing());
        // albums stays null, so the screen finished before loading any list.
        assertNull(a.albums);
        c.destroy();
    }

    /** 删除 removes only the long-pressed title; 全部清空 empties favourites but not the other lists. */
    @Test
    public void longPressMenuDeletesOneThenClearsAll() {
        signedIn();
        save("1", 1);
        save("2", 1);
        save("3", 1);
        // A binge row with id "2" must outlive the deletion of favourite "2".
        save("2", 0);
        ActivityController<FaviconActivity> c = Robolectric.buildActivity(FaviconActivity.class).setup();
        FaviconActivity a = c.get();
        GridView grid = (GridView) a.findViewById(R.id.type_details_grid);
        // rows are newest first: 3, 2, 1
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        assertTrue(a.menuPopup.isShowing());
        // Two menu entries: delete at 0 and clear all at 1.
        assertEquals(2, a.menuList.getAdapter().getCount());
        a.menuList.performItemClick(null, 0, 0);
        AlbumDao dao = new AlbumDao(a);
        assertEquals(2, grid.getAdapter().getCount());
        // find by id and type returns null for favourite "2", while the binge row "2" is still
        // counted below.
        assertNull(dao.find("2", 1));
        // The remaining favourites are "3" and "1", newest first, so "3" heads the list.
        assertEquals("3", dao.queryByType(1).get(0).getVideoId());
        assertEquals(1, dao.queryByType(0).size());

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // Entry 1 clears every favourite. The grid becomes empty, the empty text appears, and the
        // binge row remains.
        a.menuList.performItemClick(null, 1, 1);
        assertTrue(dao.queryByType(1).isEmpty());
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(1, dao.queryByType(0).size());
        c.pause().stop().destroy();
    }
}
