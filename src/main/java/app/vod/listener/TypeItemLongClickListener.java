/*
 * A long press on any list item reveals searchLayout and moves focus to it; the item position is
 * ignored.
 */
package app.vod.listener;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.vod.VodTypeActivity;

/** Shows the search bar on a long press and moves focus to it. */
public final class TypeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final VodTypeActivity activity;
    public TypeItemLongClickListener(VodTypeActivity activity) { this.activity = activity; }
    @Override public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        activity.searchLayout.setVisibility(View.VISIBLE);
        // Making the input non-focusable keeps focus off the text field, and requestFocus's result
        // doubles as the consumed flag.
        activity.searchInput.clearFocus();
        activity.searchInput.setFocusable(false);
        return activity.searchLayout.requestFocus();
    }
}
