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
        String str = activity.secondValueText.getText().toString();
        int key = 0;
        for (int i = 0; i < activity.secondValues.length; i++) {
            if (str != null && str.equals(activity.secondValues[i])) {
                key = i;
            }
        }
        if (key == activity.secondValues.length - 1) {
            activity.secondValueText.setText(activity.secondValues[0]);
        } else {
            activity.secondValueText.setText(activity.secondValues[key + 1]);
        }
    }
}
