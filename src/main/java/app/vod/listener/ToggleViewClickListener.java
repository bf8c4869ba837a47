package app.vod.listener;

import android.view.View;

import com.drarimex.sjkj.vod.VodDetailsActivity;

public final class ToggleViewClickListener implements View.OnClickListener {
    public final VodDetailsActivity activity;

    public ToggleViewClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE. moreLayout is hidden in both branches.
        // toggleButton shows only while the description is hidden. updateLayout runs after either
        // branch.
        if (activity.descLayout.getVisibility() == 0) {
            activity.descLayout.setVisibility(8);
            activity.moreLayout.setVisibility(8);
            activity.toggleButton.setVisibility(0);
        } else {
            activity.descLayout.setVisibility(0);
            activity.toggleButton.setVisibility(8);
            activity.moreLayout.setVisibility(8);
        }
        activity.updateLayout();
    }
}
