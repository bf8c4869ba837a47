package app.listeners;

import android.view.View;

import com.drarimex.sjkj.OtherActivity;

/**
 * Steps optionText2 back one entry in options, wrapping from the first entry to the last.
 */
public class PrevSourceClickListener implements View.OnClickListener {

    public final OtherActivity activity;

    public PrevSourceClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String currentVal = activity.optionText2.getText().toString();
        // Stays 0 with no match, so unknown text jumps to the last option. The last duplicate
        // wins. options must be non-empty.
        int index = 0;

        for(int i=0;i<activity.options.length;++i){
            if(currentVal != null && currentVal.equals(activity.options[i]))
                index = i;
        }

        if(index == 0)
            activity.optionText2.setText(activity.options[activity.options.length - 1]);
        else
            activity.optionText2.setText(activity.options[index-1]);
    }
}
