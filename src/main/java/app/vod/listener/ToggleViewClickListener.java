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
        // moreLayout is hidden in both branches.
        // toggleButton shows only while the description is hidden. updateLayout runs after either
        // branch.
        if (activity.descLayout.getVisibility() == View.VISIBLE) {
            activity.descLayout.setVisibility(View.GONE);
            activity.moreLayout.setVisibility(View.GONE);
            activity.toggleButton.setVisibility(View.VISIBLE);
        } else {
            activity.descLayout.setVisibility(View.VISIBLE);
            activity.toggleButton.setVisibility(View.GONE);
            activity.moreLayout.setVisibility(View.GONE);
        }
        activity.updateLayout();
    }
}
