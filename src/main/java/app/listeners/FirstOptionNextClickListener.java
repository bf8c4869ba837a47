/*
 * Cycles OtherActivity.firstText forward through options, wrapping from the last entry to the
 * first. For example, with options A, B, C, the text C becomes A.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

public class FirstOptionNextClickListener implements View.OnClickListener {
    private final OtherActivity activity;

    public FirstOptionNextClickListener(OtherActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // 每一个选项，点击后跳转到下一个选项
        String option = activity.firstText.getText().toString();

        // Stays 0 when the text matches no entry, so unknown text moves to options[1]. With
        // duplicates the last match wins. options must not be empty.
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
    }
}
