/*
 * Tests VodDetailsActivity on catalogue titles opened through VodTestBase. It checks the loaded
 * texts, sources and related grid, the description toggle, and the favourite and binge buttons
 * that write Album rows through AlbumDao. It also covers the VIP path and an unknown id, and how
 * play, continue and the episode grid start VideoPlayerActivity with the right episode and
 * position. Album types used here are 1 for favourites, 0 for binge and 2 for play history.
 */
package com.drarimex.sjkj.vod;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static com.drarimex.sjkj.TestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.drarimex.sjkj.vod.db.Album;
import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.vod.main.data.dao.AlbumDao;

@RunWith(RobolectricTestRunner.class)
public class VodDetailsActivityTest extends VodTestBase {
    @Test
    public void detailsLoadAndShow() throws Exception {
        VodDetailsActivity a = openDetails("1001");
        assertEquals("星河渡口", ((TextView) a.findViewById(R.id.tv_details_name)).getText().toString());
        assertEquals("主演：苏晚晴,周北辰,何一帆", a.actorsText.getText().toString());
        assertEquals("类型：电影", a.typeText.getText().toString());
        // This title has two sources, one button each.
        assertEquals(2, a.sourceGroup.getChildCount());
        assertTrue(a.recommendGrid.getAdapter().getCount() > 0);
        // No play history exists yet, so continue is hidden.
        assertEquals(View.GONE, a.replayButton.getVisibility());
        // the description toggle
        a.toggleButton.performClick();
        assertEquals(View.VISIBLE, a.descLayout.getVisibility());
        // Clicking the open description closes it and shows moreLayout again.
        a.descLayout.performClick();
        assertEquals(View.GONE, a.descLayout.getVisibility());
        assertEquals(View.VISIBLE, a.moreLayout.getVisibility());
        // favourite: an Album of type 1, pressed again it is removed
        a.faviconButton.performClick();
        Album fav = new AlbumDao(a).find("1001", 1);
        assertEquals("星河渡口", fav.getAlbumTitle());
        assertEquals("已收藏", a.faviconButton.getText().toString());
        a.faviconButton.performClick();
        // The second press deletes the row, so find returns null.
        assertNull(new AlbumDao(a).find("1001", 1));
        // binge: an Album of type 0, the binge list's only writer
        a.bingeButton.performClick();
        assertEquals("已追剧", a.bingeButton.getText().toString());
        assertEquals("星河渡口", new AlbumDao(a).queryByType(0).get(0).getAlbumTitle());
        // a related title loads in place
        a.recommendGrid.performItemClick(null, 0, 0);
        String related = a.vodList.get(0).getVod_id();
        // videoId changing to the related id shows the activity reloaded itself in place instead
        // of starting another one.
        idleUntil(() -> related.equals(a.videoId), 20000);
        assertTrue(a.nextLink.endsWith("ids=" + related));
    }

    @Test
    public void vipTitleShowsTipAndUnknownShowsError() throws Exception {
        VodDetailsActivity vip = openDetails("1002");
        vip.findViewById(R.id.b_details_play).performClick();
        assertEquals("该影片为VIP专享，请开通会员后观看", latestToastText());
        // Neither play nor the episode grid starts the player for a VIP-only title.
        assertNull(shadowOf(vip).getNextStartedActivity());
        vip.episodeGrid.performItemClick(null, 0, 0);
        assertNull(shadowOf(vip).getNextStartedActivity());
        VodDetailsActivity missing = openDetails("9999");
        // An unknown id leaves cachedResult null and shows the loading error string.
        assertNull(missing.cachedResult);
        assertEquals(missing.getString(R.string.str_data_loading_error), latestToastText());
    }

    @Test
    public void playStartsWithEpisodeListAndHistoryResumes() throws Exception {
        VodDetailsActivity a = openDetails("2001");
        VideoPlayerActivity p = play(a, R.id.b_details_play);
        assertEquals(6, p.playList.size());
        assertEquals("青石巷的回声 第1集", p.nameText.getText().toString());
        Album history = new AlbumDao(a).find("2001", 2);
        // Pressing play writes history at episode index 0, with the details' link.
        assertEquals(0, history.getPlayIndex());
        assertEquals(a.nextLink, history.getNextLink());

        // history at episode 2, 60 s: continue resumes there
        history.setPlayIndex(1);
        history.setCollectionTime(60000);
        new AlbumDao(a).save(history);
        // refreshRecord reads the history again, which is what shows the continue button.
        a.refreshRecord();
        assertEquals(View.VISIBLE, a.replayButton.getVisibility());
        VideoPlayerActivity resumed = play(a, R.id.b_details_replay);
        assertEquals(1, resumed.playIndex);
        assertTrue(resumed.videoView.getCurrentPosition() >= 60000);
        // onPause stores the current position, so the saved time stays at or above 60000.
        resumed.onPause();
        assertTrue(new AlbumDao(a).find("2001", 2).getCollectionTime() >= 60000);
    }

    /** OK on an episode of the grid plays that one from its start, as 播放 does for the first. */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
    public void episodeGridPlaysTheChosenEpisode() throws Exception {
        VodDetailsActivity a = openDetails("2003");
        assertEquals(8, a.episodeGrid.getCount());
        a.episodeGrid.requestFocusFromTouch();   // out of touch mode, as the D-pad does
        // Position 2 is the third episode.
        a.episodeGrid.setSelection(2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // lays the grid out
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // A DPAD_CENTER down followed by an up makes the click on the selected episode.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(a.nextLink, started.getStringExtra("nextlink"));
        VideoPlayerActivity p = startPlayer(started);
        waitPrepared(p);
        assertEquals(2, p.playIndex);
        assertEquals("长夜巡灯人 第3集", p.nameText.getText().toString());
        // Under 5 s shows the chosen episode starts from its beginning, not from any history.
        assertTrue(p.videoView.getCurrentPosition() < 5000);
    }
}
