/*
 * Drives the play-settings screen with simulated remote keys and checks both the labels it shows
 * and the preferences it writes. Preferences are seeded before the activity is built. The helpers
 * focus a row and send key events: key sends one event and press sends a down followed by an up.
 * text and arrow read back a label or the resource an arrow image was made from.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayActivityTest {

    /** A remote key on the focused row. */
    static void key(View row, int action, int code) {
        // Focus comes first so the event goes to the row the same way a remote key reaches the
        // focused view.
        row.requestFocus();
        row.dispatchKeyEvent(new KeyEvent(action, code));
    }

    static void press(View row, int code) {
        key(row, KeyEvent.ACTION_DOWN, code);
        key(row, KeyEvent.ACTION_UP, code);
    }

    static String text(ActivityController<?> c, int id) {
        return ((TextView) c.get().findViewById(id)).getText().toString();
    }

    static int arrow(ActivityController<?> c, int id) {
        // Drawables cannot be compared by equality, so the check uses the resource id that
        // Robolectric's shadow records when a drawable is created.
        return shadowOf(((android.widget.ImageView) c.get().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The rows show the player's saved choices; left/right cycles them (wrapping) and saves them. */
    @Test
    public void rowsCycleAndSaveThePlayerPrefs() {
        // commit rather than apply, so the writes are finished before the activity is built and
        // reads them into its labels.
        TestSupport.prefs().edit().putString("play_decode", "硬解码").putInt("mIsHwDecode", 1)
                .putInt("playPre", 1).commit();
        ActivityController<SettingPlayActivity> c = Robolectric.buildActivity(SettingPlayActivity.class).setup();
        View decode = c.get().findViewById(R.id.play_setting_content_decode);
        assertEquals("硬解码", text(c, R.id.play_setting_content_decode_text));
        assertEquals("单集播放", text(c, R.id.play_setting_content_playpre_text));

        // Down and up are sent separately so the arrow can be checked in between: it shows the _f
        // image while the key is held and goes back to _n on release.
        key(decode, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.drawable.select_right_arrows_f, arrow(c, R.id.play_setting_content_decode_right_arrows));
        key(decode, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.drawable.select_right_arrows_n, arrow(c, R.id.play_setting_content_decode_right_arrows));
        assertEquals("软解码", text(c, R.id.play_setting_content_decode_text));
        assertEquals("软解码", TestSupport.prefs().getString("play_decode", null));
        assertEquals(0, TestSupport.prefs().getInt("mIsHwDecode", -1));

        press(c.get().findViewById(R.id.play_setting_content_jump), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("300秒", TestSupport.prefs().getString("play_jump", null));
        press(c.get().findViewById(R.id.play_setting_content_playratio), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("原始比例", TestSupport.prefs().getString("play_ratio", null));
        // playPre was seeded as 1, and one step right stores 0, so the choices wrap past the end
        // of the list.
        press(c.get().findViewById(R.id.play_setting_content_playpre), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, TestSupport.prefs().getInt("playPre", -1));
        // The activity is taken through the whole lifecycle so nothing it started outlives the
        // test.
        c.pause().stop().destroy();
    }
}
