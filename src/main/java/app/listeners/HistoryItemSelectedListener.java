/*
 * Keeps HistoryActivity.selectedPosition in step with the adapter view's selection. When the
 * selection is cleared, the last position stays, since onNothingSelected does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.HistoryActivity;

/*
 * 列表项选中监听器
 */
public class HistoryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final HistoryActivity activity;

    public HistoryItemSelectedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
