/*
 * D-pad handler that cycles the first option label through activity.options and wraps at both
 * ends. Key down on left or right moves the text one step and shows the highlighted arrow. Key up
 * restores the normal arrow image. Other keys return false at once. Handled keys also return
 * false, so the event is never marked as consumed.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.vod.htkj.R;
import com.drarimex.sjkj.OtherActivity;

public class FirstOptionCycleKeyListener implements View.OnKeyListener {
    private final OtherActivity activity;

    public FirstOptionCycleKeyListener(OtherActivity activity) {
        this.activity = activity;
    }

    // 左右键循环切换选项，按下时高亮箭头，抬起时恢复
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String option = activity.firstText.getText().toString();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The current index is found by matching the shown text against options, and
                    // for a repeated label the last match wins. If the text matches nothing, the
                    // index stays 0, so left jumps to the last option. Example: with options A, B,
                    // C, text B goes to A, and text A wraps to C.
                    int prevIndex = 0;
                    for (int i = 0; i < activity.options.length; i++) {
                        if (option != null && option.equals(activity.options[i]))
                            prevIndex = i;
                    }

                    if (prevIndex == 0) {
                        activity.firstText.setText(activity.options[activity.options.length - 1]);
                    } else {
                        activity.firstText.setText(activity.options[prevIndex - 1]);
                    }
                    activity.firstLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right uses the same lookup. With A, B, C, text C is index 2, which equals
                    // length minus 1, so it wraps to A. Unmatched text counts as 0 and moves to B.
                    int nextIndex = 0;
                    for (int i = 0; i < activity.options.length; i++) {
                        if (option != null && option.equals(activity.options[i]))
                            nextIndex = i;
                    }

                    if (nextIndex == activity.options.length - 1) {
                        activity.firstText.setText(activity.options[0]);
                    } else {
                        activity.firstText.setText(activity.options[nextIndex + 1]);
                    }
                    activity.firstRightArrow.setImageResource(R.drawable.select_right_arrows_f);
                    break;
                default:
                    return false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    activity.firstLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    activity.firstRightArrow.setImageResource(R.drawable.select_right_arrows_n);
                    break;
                default:
                    return false;
            }
        }
        return false;
    }
}
