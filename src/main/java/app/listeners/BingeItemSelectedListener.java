/*
 * Keeps BingeActivity.selectedPosition in step with the adapter view's selection. When the
 * selection is cleared, the last position stays, since onNothingSelected does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.BingeActivity;

/*
 * 列表项选中监听器
 */
public class BingeItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final BingeActivity activity;

    public BingeItemSelectedListener(BingeActivity activity) {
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
