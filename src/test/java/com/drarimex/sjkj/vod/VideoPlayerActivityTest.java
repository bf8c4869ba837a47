/*
 * Tests VideoPlayerActivity through VodTestBase's helpers openDetails, play, startPlayer,
 * waitPrepared and closeAll. It covers episodes advancing on completion, previous and menu picks
 * moving playIndex, menu settings landing in shared preferences and in later players, failures
 * ending in the feedback dialog, back asking before leaving, encoding of parsed addresses and
 * D-pad seeking. Keys go straight to onKeyDown or dispatchKeyEvent, and menus are driven by
 * clicking items on menuListView. selectedIndex, speedIndex and ratioIndex are static, so they
 * carry over between players in one test.
 */
package com.drarimex.sjkj.vod;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static com.drarimex.sjkj.TestSupport.latestToastText;
import static com.drarimex.sjkj.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.drarimex.sjkj.TestSupport;
import com.drarimex.sjkj.dao.bean.MessageEvent;
import com.vod.htkj.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.vod.listener.VideoPlayerKeyListener;
import app.vod.listener.VideoPlayerUrlResponseListener;
import app.vod.main.data.dao.AlbumDao;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest extends VodTestBase {

    static void key(VideoPlayerActivity p, int code) {
        // Sends only ACTION_DOWN to onKeyDown, bypassing dispatch and focus.
        p.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /** Root menu item, then the submenu item. */
    static void menu(VideoPlayerActivity p, int root, int item) {
        key(p, KeyEvent.KEYCODE_MENU);
        // The root click swaps in the submenu, so the second position refers to the submenu's
        // items.
        p.menuListView.performItemClick(null, root, root);
        p.menuListView.performItemClick(null, item, item);
    }

    @Test
    public void completionGoesToNextEpisodeAndEndsAfterTheLast() throws Exception {
        // 2001 episode 1 lasts 3 s
        VideoPlayerActivity p = play(openDetails("2001"), R.id.b_details_play);
        // Episode 1 lasts 3 s, so completion should move to index 1 and prepare it well within the
        // 20 s limit.
        idleUntil(() -> p.playIndex == 1 && p.playerState == VideoPlayerActivity.PlayerState.PLAYER_PREPARED, 20000);
        assertEquals("青石巷的回声 第2集", p.nameText.getText().toString());
        // Play history is an Album of type 2, and its index follows the episode now playing.
        assertEquals(1, new AlbumDao(p).find("2001", 2).getPlayIndex());

        // 1003 has one episode of 3 s
        closeAll();
        VideoPlayerActivity last = play(openDetails("1003"), R.id.b_details_play);
        // When the only episode completes there is no next one, so the player finishes itself.
        idleUntil(last::isFinishing, 20000);
        assertEquals("已经是最后一集了！！！", latestToastText());
    }

    @Test
    public void previousEpisodeAndMenuEpisodePick() throws Exception {
        VideoPlayerActivity p = play(openDetails("2001"), R.id.b_details_play);
        // previous at episode 0: nothing to go back to, the player stays idle on 0
        key(p, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        idleUntil(() -> p.playerState == VideoPlayerActivity.PlayerState.PLAYER_IDLE, 20000);
        assertEquals(0, p.playIndex);
        assertFalse(p.isLast || p.isFinishing());
        // picking episode 4 in the menu (player idle) is recorded, then played after a restart
        menu(p, 0, 3);
        assertEquals(3, p.playIndex);
        assertEquals(3, VideoPlayerActivity.selectedIndex);
        p.uiHandler.sendEmptyMessage(19);
        waitPrepared(p);
        // picking while playing switches at once; previous then goes one back
        menu(p, 0, 2);
        waitPrepared(p);
        assertEquals(2, p.playIndex);
        key(p, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        idleUntil(() -> p.playIndex == 1 && p.playerState == VideoPlayerActivity.PlayerState.PLAYER_PREPARED, 20000);
    }

    @Test
    public void menuSettingsAreSavedAndApplied() throws Exception {
        VideoPlayerActivity p = play(openDetails("2002"), R.id.b_details_play);
        // Root 1 is speed, and item 3 is stored as 1.5.
        menu(p, 1, 3);
        assertEquals(1.5f, prefs().getFloat("playSpeed", 0), 0.001);
        int before = p.videoView.getCurrentPosition();
        Thread.sleep(400);
        // At 1.5x speed, 400 ms of real time should move playback by about 600 ms; 550 leaves room
        // for timing slack.
        assertTrue(p.videoView.getCurrentPosition() - before >= 550);
        // BACK in a submenu goes back to the root list
        new VideoPlayerKeyListener(p).onKey(p.menuListView, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(p.inMenuRoot);
        // Back at the root the list again has six entries, the roots 0 to 5 used in this test.
        assertEquals(6, p.menuListView.getAdapter().getCount());
        menu(p, 2, 2);
        assertEquals("30秒", prefs().getString("play_jump", null));
        // The jump is stored as the label "30秒", while startTime keeps the seconds as "30".
        assertEquals("30", p.startTime);
        menu(p, 4, 2);
        assertEquals("16:9", prefs().getString("play_ratio", null));
        menu(p, 5, 1);
        assertEquals(1, prefs().getInt("playPre", 0));
        // playPre 1 switches the player to single-episode mode.
        assertTrue(p.isSingleEpisode);
        // decoder switch: saved, the episode reopens where it was
        int position = p.videoView.getCurrentPosition();
        menu(p, 3, 1);
        assertEquals(1, prefs().getInt("mIsHwDecode", 0));
        assertEquals("硬解码", prefs().getString("play_decode", null));
        idleUntil(() -> !p.isPause && p.playerState == VideoPlayerActivity.PlayerState.PLAYER_PREPARED, 20000);
        // The decoder change reopens the same episode at or after the position read before it.
        assertTrue(p.videoView.getCurrentPosition() >= position);
        assertEquals(0, p.playIndex);

        // a new player starts with the saved settings
        closeAll();
        VideoPlayerActivity next = play(openDetails("2002"), R.id.b_details_play);
        assertEquals(3, VideoPlayerActivity.speedIndex);
        // The saved 30 s jump makes the new player start near 30000 ms, within one second.
        assertEquals(30000, next.videoView.getCurrentPosition(), 1000);
        assertEquals(1, next.decodeMode);
        // ratioIndex 2 is the 16:9 item picked earlier.
        assertEquals(2, VideoPlayerActivity.ratioIndex);
    }

    @Test
    public void errorsEndInTheFailureDialogAndFeedbackIsSent() throws Exception {
        // two episodes that the media host does not have, played without a parse link
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("vodname", "坏片").putExtra("vodtype", "COMIC").putExtra("videoId", "x");
        // Posted sticky before the activity starts, so the list is already there when the player
        // subscribes.
        EventBus.getDefault().postSticky(new MessageEvent(MessageEvent.SEND_VIDEO_LIST,
                "[{\"name\":\"第1集\",\"url\":\"http://media.example/video/x-1-1.mp4\"},"
                        + "{\"name\":\"第2集\",\"url\":\"http://media.example/video/x-1-2.mp4\"}]"));
        VideoPlayerActivity p = startPlayer(intent);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        // Both episodes fail, and the dialog appears only after the second, at index 1.
        assertEquals(1, p.playIndex);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // nanoTime makes the feedback text unique, so it can be found among earlier entries.
        String text = "卡顿" + System.nanoTime();
        p.feedbackInput.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(p::isFinishing, 20000);
        assertEquals("反馈成功", latestToastText());
        String stored = TestSupport.http("http://127.0.0.1/__standin/feedback", null);
        // The stored entry must contain the text with the episode name appended, the COMIC type
        // shown as 动漫, and the title.
        assertTrue(stored, stored.contains(text + "第2集") && stored.contains("动漫") && stored.contains("坏片"));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        VideoPlayerActivity p = play(openDetails("2002"), R.id.b_details_play);
        // the player logo (Volley's ImageLoader delivers after a short delay)
        idleUntil(() -> {
            // Each poll advances the paused clock by 100 ms, so the image loader's delayed
            // delivery can run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return p.logoView.getVisibility() == View.VISIBLE;
        }, 20000);
        key(p, KeyEvent.KEYCODE_BACK);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(p.isFinishing());
        // Leaving through the dialog writes the type 2 history row.
        assertTrue(new AlbumDao(p).find("2002", 2) != null);
    }

    /** A parsed play address with Chinese in it is encoded, and its query and escapes stay as they were. */
    @Test
    public void parsedChineseAddressKeepsItsQuery() throws Exception {
        VideoPlayerActivity p = play(openDetails("2002"), R.id.b_details_play);
        new VideoPlayerUrlResponseListener(p).onResponse("{\"data\":{\"header\":{\"User-Agent\":\"VodTV\"},"
                + "\"url\":\"http://media.example/video/夜 航.mp4?a=1&b=%41\"}}");
        // Only the Chinese characters (as UTF-8) and the space are percent-encoded; "?a=1&b=%41"
        // stays as it was, so %41 is not encoded a second time into %2541.
        assertEquals("http://media.example/video/%E5%A4%9C%20%E8%88%AA.mp4?a=1&b=%41", p.playUrl);
    }

    /** D-pad right/left show the controller, step the seek bar and seek playback to it. */
    @Test
    public void dpadStepsTheSeekBarAndSeeks() throws Exception {
        VideoPlayerActivity p = play(openDetails("2002"), R.id.b_details_play);
        // Hiding first lets the test see that the first DPAD_RIGHT shows the controller again.
        p.hideController();
        int step = p.seekBar.getKeyProgressIncrement();
        assertEquals(120, step);   // 40 minutes in 20 steps
        for (int i = 0; i < 3; i++) {
            p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertTrue(p.controllerShown);
        // Three steps of 120 give progress 360, and playback seeks to 360 s to match.
        assertEquals(360, p.seekBar.getProgress());
        assertEquals(360, p.videoView.getCurrentPosition() / 1000);
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // One step left gives 360 - 120 = 240 s.
        assertEquals(240, p.videoView.getCurrentPosition() / 1000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two more seconds of playback move progress from 240 to at most 243, showing it follows
        // the playing position.
        assertTrue(p.seekBar.getProgress() >= 240 && p.seekBar.getProgress() <= 243);
    }
}
