/*
 * Requests the next page once the list has been scrolled to its bottom.
 */
package app.vod.listener;

import android.widget.AbsListView;

import com.drarimex.sjkj.vod.VodTypeActivity;

/** Loads further pages as the list scrolls to the bottom. */
public class TypeLoadMoreScrollListener implements AbsListView.OnScrollListener {
    private final VodTypeActivity activity;

    public TypeLoadMoreScrollListener(VodTypeActivity activity) { this.activity = activity; }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
        int hiddenCount = totalCount - visibleCount;
        // hiddenCount is the number of items off screen. With 30 items and 10 visible, this fires
        // once firstVisible reaches 20. A list that fits on one screen never fires.
        if (hiddenCount != 0 && firstVisible >= hiddenCount) {
            int requestedPage = activity.pageState;
            // After the bump, pageState exceeds currentPage, so repeated scroll events send no new
            // request until currentPage catches up.
            if (requestedPage < activity.totalPages && activity.pageState <= activity.currentPage) {
                activity.pageState = requestedPage + 1;
                activity.loadPage(activity.loadType);
            }
        }
    }
}
