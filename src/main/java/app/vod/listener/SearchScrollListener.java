/*
 * Loads the next page of search results once the list has been scrolled to its end.
 */
package app.vod.listener;

import android.widget.AbsListView;

import com.drarimex.sjkj.vod.SearchActivity;
import com.drarimex.sjkj.vod.domain.RequestVo;

public class SearchScrollListener implements AbsListView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // It acts only when the last item is visible: with 30 items and 10 visible,
        // firstVisibleItem must be 20 or more.
        if (firstVisibleItem < totalItemCount - visibleItemCount) {
            return;
        }
        int currentPage = activity.currentPage;
        // A page is requested only while currentPage is below the server's totalPages, below 5 and
        // not past pageCount, so currentPage never goes beyond 5.
        if (currentPage < activity.totalPages && currentPage < 5 && currentPage <= activity.pageCount) {
            activity.currentPage = currentPage + 1;
            RequestVo requestVo = new RequestVo();
            requestVo.context = activity.context;
            requestVo.requestUrl = activity.queryUrl + "&page=" + activity.currentPage;

            activity.requestPage(requestVo);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
