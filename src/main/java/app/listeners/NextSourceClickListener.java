package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

/**
 * Advances optionText2 to the next entry in options, wrapping from the last entry back to the
 * first.
 */
public class NextSourceClickListener implements View.OnClickListener {

    public final OtherActivity activity;

    public NextSourceClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String currentVal = activity.optionText2.getText().toString();
        // Stays 0 with no match, so unknown text moves to options[1], or to options[0] with one
        // entry. options must be non-empty.
        int index = 0;

        for(int i=0;i<activity.options.length;++i){
            if(currentVal != null && currentVal.equals(activity.options[i]))
                index = i;
        }

        if(index == activity.options.length -1)
            activity.optionText2.setText(activity.options[0]);
        else
            activity.optionText2.setText(activity.options[index+1]);
    }
}
