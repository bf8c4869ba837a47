/*
 * Cycles OtherActivity.firstText backward through options, wrapping from the first entry to the
 * last. For example, with options A, B, C, the text A becomes C.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

public class FirstOptionPrevClickListener implements View.OnClickListener {
    private final OtherActivity activity;

    public FirstOptionPrevClickListener(OtherActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // 每一个选项，点击后跳转到上一个选项
        String option = activity.firstText.getText().toString();

        // Stays 0 when the text matches no entry, so unknown text jumps to the last option. With
        // duplicates the last match wins. options must not be empty.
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
    }
}
