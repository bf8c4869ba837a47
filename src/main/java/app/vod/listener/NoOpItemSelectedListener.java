/*
 * Selection listener whose callbacks do nothing; the activity passed to the constructor is neither
 * stored nor used.
 */
package app.vod.listener;

import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.vod.VodTypeActivity;

/** No-op item selection listener. */
public class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public NoOpItemSelectedListener(VodTypeActivity activity) {
    }
    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}
    @Override public void onNothingSelected(AdapterView<?> parent) {}
}
