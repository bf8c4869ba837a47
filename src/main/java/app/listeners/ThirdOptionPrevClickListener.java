/*
 * Click handler that moves thirdText backward through thirdOptions, using the same exact-match
 * scan as the next-button handler.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

/**
 * Steps thirdText back one entry in thirdOptions, wrapping from the first entry to the last.
 */
public class ThirdOptionPrevClickListener implements View.OnClickListener {

    public final OtherActivity activity;

    public ThirdOptionPrevClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String currentVal = activity.thirdText.getText().toString();
        // Stays 0 with no match, so unknown text jumps to the last option. The last duplicate
        // wins. thirdOptions must be non-empty.
        int index = 0;

        for(int i=0;i<activity.thirdOptions.length;++i){
            if(currentVal != null && currentVal.equals(activity.thirdOptions[i]))
                index = i;
        }

        // Example: with options {A,B,C}, text A gives index 0 and shows C; text C gives index 2
        // and shows B.
        if(index == 0)
            activity.thirdText.setText(activity.thirdOptions[activity.thirdOptions.length - 1]);
        else
            activity.thirdText.setText(activity.thirdOptions[index-1]);
    }
}
