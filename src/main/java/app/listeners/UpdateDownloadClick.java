/*
 * Download action of the version-update dialog: it announces the download and hands the url to
 * FileDownloader on a new thread.
 */
package app.listeners;

import android.content.DialogInterface;

import com.vod.htkj.R;
import com.drarimex.sjkj.HomeActivity;

import app.user.v4.FileDownloader;
import app.user.v4.ToastUtils;

/*
 * 版本更新对话框下载响应
 */
public final class UpdateDownloadClick implements DialogInterface.OnClickListener {

    public final HomeActivity activity;
    public final String url;

    public UpdateDownloadClick(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ToastUtils.showToastRes(activity.context, R.string.version_updata_downlond, R.drawable.toast_smile);
        ToastUtils.showToast(activity.context, "正在后台下载，完成后提示安装...", R.drawable.toast_smile);
        // The download runs off the main thread. The activity's handler and context are passed to
        // the downloader together with the url.
        new Thread(new FileDownloader(url, activity.handler, activity.context)).start();
    }
}
