/*
 * Click handler that advances OtherActivity's fourthText to the next entry of fourthOptions,
 * wrapping from the last entry back to the first.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

/*
 * 切换到下一个值
 */
public class NextValueClick implements View.OnClickListener {

    public final OtherActivity activity;

    public NextValueClick(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String str = activity.fourthText.getText().toString();
        // Stays 0 when the label matches no entry, so an unknown value jumps to index 1. With four
        // options, index 3 wraps to index 0.
        int key = 0;
        for (int i = 0; i < activity.fourthOptions.length; i++) {
            if (str != null && str.equals(activity.fourthOptions[i])) {
                key = i;
            }
        }
        if (key == activity.fourthOptions.length - 1) {
            activity.fourthText.setText(activity.fourthOptions[0]);
        } else {
            activity.fourthText.setText(activity.fourthOptions[key + 1]);
        }
    }
}
