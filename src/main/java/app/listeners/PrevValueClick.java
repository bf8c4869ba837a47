/*
 * Click handler that moves OtherActivity's fourthText back one entry in fourthOptions, wrapping
 * from the first entry to the last.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

/*
 * 切换到上一个值
 */
public class PrevValueClick implements View.OnClickListener {

    public final OtherActivity activity;

    public PrevValueClick(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String str = activity.fourthText.getText().toString();
        // Stays 0 when the label matches nothing, so an unknown value goes to the last entry. With
        // four options, index 0 wraps to index 3.
        int key = 0;
        for (int i = 0; i < activity.fourthOptions.length; i++) {
            if (str != null && str.equals(activity.fourthOptions[i])) {
                key = i;
            }
        }
        if (key == 0) {
            activity.fourthText.setText(activity.fourthOptions[activity.fourthOptions.length - 1]);
        } else {
            activity.fourthText.setText(activity.fourthOptions[key - 1]);
        }
    }
}
