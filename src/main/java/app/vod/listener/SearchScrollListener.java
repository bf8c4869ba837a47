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
        if (firstVisibleItem < totalItemCount - visibleItemCount) {
            return;
        }
        SearchActivity searchActivity = activity;
        int currentPage = searchActivity.currentPage;
        if (currentPage < searchActivity.totalPages && currentPage < 5 && currentPage <= searchActivity.pageCount) {
            int i = searchActivity.currentPage + 1;
            searchActivity.currentPage = i;
            RequestVo requestVo = new RequestVo();
            requestVo.context = searchActivity.context;
            requestVo.requestUrl = searchActivity.queryUrl + "&page=" + searchActivity.currentPage;

            searchActivity.requestPage(requestVo);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
