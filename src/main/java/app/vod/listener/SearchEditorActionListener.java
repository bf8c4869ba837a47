/*
 * Starts a search when the soft keyboard's search action fires, copying the field text into the
 * activity's keyword before search is called.
 */
package app.vod.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drarimex.sjkj.vod.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.keyword = new StringBuilder().append(textView.getText().toString());
            activity.search();
        }
        // It returns false even after a search, so the event is not consumed and the editor's
        // default handling still runs.
        return false;
    }
}
