/*
 * Gives the same left and right cycling and arrow feedback as the first and second option
 * listeners. It works on thirdText and its own list, thirdOptions, which is separate from options.
 * Key down steps the text and lights an arrow, and key up restores the arrow. False is returned on
 * every path, so the event is never consumed.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.vod.htkj.R;
import com.drarimex.sjkj.OtherActivity;

public class ThirdOptionCycleKeyListener implements View.OnKeyListener {
    private final OtherActivity activity;

    public ThirdOptionCycleKeyListener(OtherActivity activity) {
        this.activity = activity;
    }

    // 左右键循环切换选项，按下时高亮箭头，抬起时恢复
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String option = activity.thirdText.getText().toString();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The index comes from matching thirdText against thirdOptions, with the last
                    // match winning. Unmatched text stays at 0, so left wraps to the final entry.
                    // With P, Q, R, text Q steps to P, and text P wraps to R.
                    int prevIndex = 0;
                    for (int i = 0; i < activity.thirdOptions.length; i++) {
                        if (option != null && option.equals(activity.thirdOptions[i]))
                            prevIndex = i;
                    }

                    if (prevIndex == 0) {
                        activity.thirdText.setText(activity.thirdOptions[activity.thirdOptions.length - 1]);
                    } else {
                        activity.thirdText.setText(activity.thirdOptions[prevIndex - 1]);
                    }
                    activity.thirdLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right uses the same matching against thirdOptions. The last entry, such as R
                    // at index 2 of three, wraps to P. Unmatched text moves to Q.
                    int nextIndex = 0;
                    for (int i = 0; i < activity.thirdOptions.length; i++) {
                        if (option != null && option.equals(activity.thirdOptions[i]))
                            nextIndex = i;
                    }

                    if (nextIndex == activity.thirdOptions.length - 1) {
                        activity.thirdText.setText(activity.thirdOptions[0]);
                    } else {
                        activity.thirdText.setText(activity.thirdOptions[nextIndex + 1]);
                    }
                    activity.thirdRightArrow.setImageResource(R.drawable.select_right_arrows_f);
                    break;
                default:
                    return false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    activity.thirdLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    activity.thirdRightArrow.setImageResource(R.drawable.select_right_arrows_n);
                    break;
                default:
                    return false;
            }
        }
        return false;
    }
}
