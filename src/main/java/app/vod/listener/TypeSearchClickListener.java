/*
 * Sends a search-bar click through TypeVipItemClickListener's item handler, using position and id
 * -1 and a null parent.
 */
package app.vod.listener;

import android.view.View;

import com.drarimex.sjkj.vod.VodTypeActivity;

/** The search bar: opens the search screen (position -1) through the same membership gate as the items. */
public final class TypeSearchClickListener implements View.OnClickListener {
    private final VodTypeActivity activity;
    public TypeSearchClickListener(VodTypeActivity activity) { this.activity = activity; }
    @Override public final void onClick(View view) {
        // A new item listener is created on every click, and the clicked view is passed through.
        new TypeVipItemClickListener(activity).onItemClick(null, view, -1, -1);
    }
}
