/*
 * Records the clicked wallpaper position in activity.selectedPosition, then shows a short toast
 * saying the new setting takes effect after leaving the screen. The Toast is kept in the shared
 * static ToastUtils.toast, so it is created and its tv_toast layout inflated only on first use.
 * Later clicks reuse that toast's view and refill its text and image before showing it again.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vod.htkj.R;
import com.drarimex.sjkj.SettingWallpaperActivity;

import app.user.v4.ToastUtils;

public class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    private final SettingWallpaperActivity activity;

    public WallpaperItemClickListener(SettingWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        View layout;
        TextView info;
        ImageView image;
        if (ToastUtils.toast == null) {
            ToastUtils.toast = new Toast(activity.context);
            LayoutInflater inflater = LayoutInflater.from(activity.context);
            //获取Toast的布局对象
            layout = inflater.inflate(R.layout.tv_toast, null);
        } else {
            layout = ToastUtils.toast.getView();
        }
        info = layout.findViewById(R.id.tv_smtv_toast);
        image = layout.findViewById(R.id.iv_smtv_toast);
        info.setText("设置成功,退出该界面才能看到效果哦");
        image.setBackgroundResource(R.drawable.toast_smile);
        ToastUtils.toast.setView(layout);
        ToastUtils.toast.setDuration(Toast.LENGTH_SHORT);
        ToastUtils.toast.show();
    }
}
