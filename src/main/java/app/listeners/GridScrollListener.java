/*
 * Keeps the selection in a five-column grid in view by scrolling TvStationActivity.gridView one
 * row at a time. Each new position is compared with activity.selectedPosition, which is updated
 * after every selection.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.TvStationActivity;

public class GridScrollListener implements AdapterView.OnItemSelectedListener {
    public final TvStationActivity activity;

    public GridScrollListener(TvStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > activity.selectedPosition) {
            // select next
            if (position - parent.getFirstVisiblePosition() > 14
                    && (position - activity.selectedPosition) == 5) {
                int lastRowStart; // first position of the last row
                // The branch is needed because count % 5 can be 0. With 25 items the last row
                // starts at 20, and with 23 items 23 - 3 also gives 20.
                if (parent.getCount() % 5 == 0) {
                    lastRowStart = parent.getCount() - 5;
                } else {
                    lastRowStart = parent.getCount() - (parent.getCount() % 5);
                }

                if (position < lastRowStart) {
                    // down scroll one line
                    activity.gridView.post(new Runnable() {

                        @Override
                        public void run() {
                            // Scrolls 152 pixels over 500 ms. Posting runs it from the view's
                            // message queue rather than inside this callback.
                            activity.gridView.smoothScrollBy(
                                    152, 500);
                        }

                    });


                }
            }
        } else {
            // select prev
            if (position - parent.getFirstVisiblePosition() < 5
                    && (activity.selectedPosition - position) == 5) {
                if (parent.getFirstVisiblePosition() != 0) {
                    // scroll up one line
                    activity.gridView.post(new Runnable() {

                        @Override
                        public void run() {
                            activity.gridView.smoothScrollBy(
                                    -152, 500);
                        }
                    });
                }
            }

        }
        activity.selectedPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
