package app.vod.listener;

import android.view.KeyEvent;
import android.view.View;

import app.common.core.util.AppHelper;
import app.vod.listener.adapter.PlayerOptionAdapter;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

public final class VideoPlayerKeyListener implements View.OnKeyListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerKeyListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        VideoPlayerActivity activity = this.activity;
        activity.getClass();
        if (event.getAction() == 1) {
            return false;
        }
        switch (keyCode) {
            case 4:
                if (activity.inSubMenu) {
                    activity.inMenuRoot = true;
                    activity.inSubMenu = false;
                    PlayerOptionAdapter playerOptionAdapter = new PlayerOptionAdapter(activity, AppHelper.getOptions(0), 6, Boolean.valueOf(activity.inSubMenu));
                    activity.menuListView.setAdapter(playerOptionAdapter);
                    return false;
                } else if (activity.inMenuRoot) {
                    activity.optionDialog.dismiss();
                    return false;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }
}
