package app.vod.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drarimex.sjkj.vod.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == 3) {
            activity.keyword = new StringBuilder().append(textView.getText().toString());
            activity.search();
        }
        return false;
    }
}
