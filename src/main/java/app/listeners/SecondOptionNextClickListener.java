/*
 * Reads the text shown in OtherActivity.secondText, finds its position in the shared options array
 * by exact string match, and writes back the next entry.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

/**
 * Advances secondText to the next entry in options, wrapping from the last entry back to the
 * first.
 */
public class SecondOptionNextClickListener implements View.OnClickListener {

    public final OtherActivity activity;

    public SecondOptionNextClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String currentVal = activity.secondText.getText().toString();
        // Stays 0 with no match, so unknown text moves to options[1], or to options[0] with one
        // entry. options must be non-empty.
        int index = 0;

        for(int i=0;i<activity.options.length;++i){
            if(currentVal != null && currentVal.equals(activity.options[i]))
                index = i;
        }

        // For example, with options A, B, C, the text A gives B and C gives A; a one-entry array
        // keeps showing that entry.
        if(index == activity.options.length -1)
            activity.secondText.setText(activity.options[0]);
        else
            activity.secondText.setText(activity.options[index+1]);
    }
}
