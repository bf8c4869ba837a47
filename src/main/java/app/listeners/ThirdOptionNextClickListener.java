/*
 * Click handler that moves the activity's thirdText forward through the thirdOptions array. It
 * finds the current entry by an exact text match.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

/**
 * Advances thirdText to the next entry in thirdOptions, wrapping from the last entry back to the
 * first.
 */
public class ThirdOptionNextClickListener implements View.OnClickListener {

    public final OtherActivity activity;

    public ThirdOptionNextClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String currentVal = activity.thirdText.getText().toString();
        // Stays 0 with no match, so unknown text moves to thirdOptions[1], or to thirdOptions[0] with one
        // entry. thirdOptions must be non-empty.
        int index = 0;

        // The scan never breaks, so with duplicates the last match wins. For example, options
        // {A,B,A} with text A give index 2, which is the last entry, so it wraps to
        // thirdOptions[0] and stays on A.
        for(int i=0;i<activity.thirdOptions.length;++i){
            if(currentVal != null && currentVal.equals(activity.thirdOptions[i]))
                index = i;
        }

        // Example: with three options, index 2 wraps to thirdOptions[0] and index 1 shows
        // thirdOptions[2].
        if(index == activity.thirdOptions.length -1)
            activity.thirdText.setText(activity.thirdOptions[0]);
        else
            activity.thirdText.setText(activity.thirdOptions[index+1]);
    }
}
