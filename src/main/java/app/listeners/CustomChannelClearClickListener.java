/*
 * A click on custom channel clearing only shows a toast saying this clearing is not available yet,
 * and no stored data is touched.
 */
package app.listeners;

import android.view.View;

import com.vod.htkj.R;
import com.drarimex.sjkj.ClearActivity;

import app.user.v4.ToastUtils;

public class CustomChannelClearClickListener implements View.OnClickListener {
    private final ClearActivity activity;

    public CustomChannelClearClickListener(ClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(activity.context, "自定义频道清理暂不可用", R.drawable.toast_smile);
    }
}
