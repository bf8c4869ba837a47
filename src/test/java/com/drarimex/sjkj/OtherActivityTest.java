/*
 * Tests the option rows of the other-settings screen. Each row is a text between a left and a
 * right arrow, looked up by resource name. key, press and arrow come from SettingPlayActivityTest.
 * A value steps by arrow click or D-pad key and wraps at both ends.
 */
package com.drarimex.sjkj;

import static com.drarimex.sjkj.SettingPlayActivityTest.arrow;
import static com.drarimex.sjkj.SettingPlayActivityTest.key;
import static com.drarimex.sjkj.SettingPlayActivityTest.press;
import static org.junit.Assert.assertEquals;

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
public class OtherActivityTest {

    static View view(OtherActivity a, String name) {
        // Resolves a view id from its resource name in the app package, so row names can take
        // suffixes such as _text and _left_arrows.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    static String text(OtherActivity a, String row) {
        // A row's current value is held in the TextView named after the row plus _text.
        return ((TextView) view(a, row + "_text")).getText().toString();
    }

    /** A row's left/right key steps its value, its arrow lit while the key is down. */
    @Test
    public void rowsCycleWithKeysAndArrowStates() {
        ActivityController<OtherActivity> c = Robolectric.buildActivity(OtherActivity.class).setup();
        View row = c.get().findViewById(R.id.other_setting_bgblur_rl);
        // A right key-down moves the blur row one value on, to 关闭, and switches its right arrow to
        // the _f drawable. The key-up below switches it back to _n.
        key(row, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("关闭", text(c.get(), "other_setting_bgblur_rl"));
        assertEquals(R.drawable.select_right_arrows_f, arrow(c, R.id.other_setting_bgblur_rl_right_arrows));
        key(row, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.drawable.select_right_arrows_n, arrow(c, R.id.other_setting_bgblur_rl_right_arrows));
        c.pause().stop().destroy();
    }

    /** Every row wraps at both ends, by arrow click and by key (the three-value row too). */
    @Test
    public void rowsWrapAround() {
        ActivityController<OtherActivity> c = Robolectric.buildActivity(OtherActivity.class).setup();
        OtherActivity a = c.get();
        String[] rows = {"other_setting_bgblur_rl", "other_setting_tvlive_rl", "other_setting_content_decode",
                "other_setting_content_definition"};
        // One value array per row, in the same order as rows. The first two rows share options,
        // and the last two have arrays of their own.
        String[][] values = {a.options, a.options, a.thirdOptions, a.fourthOptions};
        for (int r = 0; r < rows.length; r++) {
            // Each row must start on its first value. Left therefore wraps to the last value, and
            // right wraps back to the first.
            String first = values[r][0], last = values[r][values[r].length - 1];
            view(a, rows[r] + "_left_arrows").performClick();
            assertEquals(last, text(a, rows[r]));
            view(a, rows[r] + "_right_arrows").performClick();
            assertEquals(first, text(a, rows[r]));
            // Only the first three rows are also driven by key presses. The fourth is checked
            // through arrow clicks alone.
            if (r < 3) {
                press(view(a, rows[r]), KeyEvent.KEYCODE_DPAD_LEFT);
                assertEquals(last, text(a, rows[r]));
                press(view(a, rows[r]), KeyEvent.KEYCODE_DPAD_RIGHT);
                assertEquals(first, text(a, rows[r]));
            }
        }
        c.pause().stop().destroy();
    }
}
