/*
 * Sets the clear-all label to black text while the view it is attached to has focus, and to white
 * text when that view loses focus.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.drarimex.sjkj.ClearActivity;

public class ClearFocusChangeListener implements View.OnFocusChangeListener {
    private final ClearActivity activity;

    public ClearFocusChangeListener(ClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.clearAllText.setTextColor(Color.BLACK);
        } else {
            activity.clearAllText.setTextColor(Color.WHITE);
        }
    }
}
