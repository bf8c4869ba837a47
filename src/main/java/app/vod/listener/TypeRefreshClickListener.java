/*
 * Click listener that calls the activity's refresh method, whichever view was clicked.
 */
package app.vod.listener;

import android.view.View;

import com.drarimex.sjkj.vod.VodTypeActivity;

/** Refreshes the activity on click. */
public final class TypeRefreshClickListener implements View.OnClickListener {
    private final VodTypeActivity activity;
    public TypeRefreshClickListener(VodTypeActivity activity) { this.activity = activity; }
    @Override public final void onClick(View view) {
        activity.refresh();
    }
}
