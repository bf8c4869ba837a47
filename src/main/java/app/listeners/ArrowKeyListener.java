/*
 * Handles D-pad left and right on a view of OtherActivity. Each press moves firstText to the
 * neighbouring entry of the activity's options array, wrapping around at both ends. The matching
 * arrow image shows a pressed drawable on key down and the normal drawable again on key up. The
 * current value is found by matching the label text against options, and all state lives in the
 * activity's public fields.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.vod.htkj.R;
import com.drarimex.sjkj.OtherActivity;

/*
 * 遥控器左右按键监听器
 */
public class ArrowKeyListener implements View.OnKeyListener {

    public final OtherActivity activity;

    public ArrowKeyListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The label is read once per event, before the action is checked, so on key down it is
        // compared as it was before this press.
        String str = activity.firstText.getText().toString();
        switch (event.getAction()){
            case KeyEvent.ACTION_DOWN:{
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        // Index of the shown value. It stays 0 when the text matches no option, so
                        // an unknown label is treated as the first entry. With duplicate options
                        // the loop keeps the last match.
                        int key = 0;
                        for (int i = 0; i < activity.options.length; i++) {
                            if (str != null && str.equals(activity.options[i])) {
                                key = i;
                            }
                        }
                        // Wraps backwards: with three options and options[0] shown, left shows
                        // options[2].
                        if (key == 0) {
                            activity.firstText.setText(activity.options[activity.options.length - 1]);
                        } else {
                            activity.firstText.setText(activity.options[key - 1]);
                        }
                        activity.firstLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
                    }
                    // Returning false leaves the event unconsumed, so the framework's own key
                    // handling still runs after the label changes.
                    return false;
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        int key = 0;
                        for (int i = 0; i < activity.options.length; i++) {
                            if (str != null && str.equals(activity.options[i])) {
                                key = i;
                            }
                        }
                        // Wraps forwards: with three options, index 2 goes to options[0], and an
                        // unmatched label moves to options[1].
                        if (key == activity.options.length - 1) {
                            activity.firstText.setText(activity.options[0]);
                        } else {
                            activity.firstText.setText(activity.options[key + 1]);
                        }
                        activity.firstRightArrow.setImageResource(R.drawable.select_right_arrows_f);
                    }
                    return false;
                }
            }
            // Key up only restores the normal arrow drawables. Every key-down event, including the
            // repeats of a held key, advances one step.
            case KeyEvent.ACTION_UP:{
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:{
                        activity.firstLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
                    }
                    return false;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:{
                        activity.firstRightArrow.setImageResource(R.drawable.select_right_arrows_n);
                    }
                    return false;
            }
            }
        }
        return false;
    }
}
