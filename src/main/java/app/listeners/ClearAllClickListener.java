/*
 * On click, clears albumDao for each of the three categories 0, 1 and 2 in turn. It then shows a
 * smiling toast that confirms everything was cleaned.
 */
package app.listeners;

import android.view.View;

import com.vod.htkj.R;
import com.drarimex.sjkj.ClearActivity;

import app.user.v4.ToastUtils;

public class ClearAllClickListener implements View.OnClickListener {
    private final ClearActivity activity;

    public ClearAllClickListener(ClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.albumDao.clear(0);
        activity.albumDao.clear(1);
        activity.albumDao.clear(2);
        ToastUtils.show(activity.context, "全部清理干净啦O(∩_∩)O", R.drawable.toast_smile);
    }
}
