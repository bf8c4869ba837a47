/*
 * Looks up secondText's current value in OtherActivity.options by exact string match and replaces
 * it with the entry before it.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

/**
 * Steps secondText back one entry in options, wrapping from the first entry to the last.
 */
public class SecondOptionPrevClickListener implements View.OnClickListener {

    public final OtherActivity activity;

    public SecondOptionPrevClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String currentVal = activity.secondText.getText().toString();
        // Stays 0 when the text matches nothing, so unknown text jumps to the last option. The
        // last duplicate wins. options must be non-empty.
        int index = 0;

        for(int i=0;i<activity.options.length;++i){
            if(currentVal != null && currentVal.equals(activity.options[i]))
                index = i;
        }

        // For example, with options A, B, C, the text B gives A and A gives C; a one-entry array
        // keeps showing that entry.
        if(index == 0)
            activity.secondText.setText(activity.options[activity.options.length - 1]);
        else
            activity.secondText.setText(activity.options[index-1]);
    }
}
