/*
 * On click, calls clear(0) on the activity's albumDao and then shows a success toast. The toast
 * follows any clear call that returns normally, because its outcome is not checked.
 */
package app.listeners;

import android.view.View;

import com.vod.htkj.R;
import com.drarimex.sjkj.ClearActivity;

import app.user.v4.ToastUtils;

public class ClearBingeClickListener implements View.OnClickListener {
    private final ClearActivity activity;

    public ClearBingeClickListener(ClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.albumDao.clear(0);
        ToastUtils.show(activity.context, "追剧记录清理成功", R.drawable.toast_smile);
    }
}
