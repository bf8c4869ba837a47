/*
 * Cycles the second option label through activity.options with the D-pad and wraps at both ends.
 * Key down on left or right changes the text by one position and lights the matching arrow. Key up
 * puts the normal arrow back. Unrelated keys return false at once, and handled keys return false
 * too, so the event is not consumed.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.vod.htkj.R;
import com.drarimex.sjkj.OtherActivity;

public class SecondOptionCycleKeyListener implements View.OnKeyListener {
    private final OtherActivity activity;

    public SecondOptionCycleKeyListener(OtherActivity activity) {
        this.activity = activity;
    }

    // 左右键循环切换选项，按下时高亮箭头，抬起时恢复
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String option = activity.secondText.getText().toString();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The current position is the index of the label in options, and the last
                    // match wins for repeated labels. A label that is not in the list counts as 0,
                    // so left then shows the last entry. With X, Y, Z and Y showing, left gives X.
                    // With X showing, it wraps to Z.
                    int prevIndex = 0;
                    for (int i = 0; i < activity.options.length; i++) {
                        if (option != null && option.equals(activity.options[i]))
                            prevIndex = i;
                    }

                    if (prevIndex == 0) {
                        activity.secondText.setText(activity.options[activity.options.length - 1]);
                    } else {
                        activity.secondText.setText(activity.options[prevIndex - 1]);
                    }
                    activity.secondLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right uses the same search. With X, Y, Z and Z showing, Z is index 2, which
                    // is length minus 1, so it wraps to X. A label that is not in the list moves
                    // to Y.
                    int nextIndex = 0;
                    for (int i = 0; i < activity.options.length; i++) {
                        if (option != null && option.equals(activity.options[i]))
                            nextIndex = i;
                    }

                    if (nextIndex == activity.options.length - 1) {
                        activity.secondText.setText(activity.options[0]);
                    } else {
                        activity.secondText.setText(activity.options[nextIndex + 1]);
                    }
                    activity.secondRightArrow.setImageResource(R.drawable.select_right_arrows_f);
                    break;
                default:
                    return false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    activity.secondLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    activity.secondRightArrow.setImageResource(R.drawable.select_right_arrows_n);
                    break;
                default:
                    return false;
            }
        }
        return false;
    }
}
