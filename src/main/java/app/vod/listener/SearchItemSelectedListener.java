/*
 * A selection listener that does nothing: it takes the search activity without keeping it, and
 * both callbacks ignore selection changes.
 */
package app.vod.listener;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.vod.SearchActivity;

public class SearchItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public SearchItemSelectedListener(SearchActivity activity) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
