/*
 * Holds the context and the remote-install server pieces, and reacts to their messages on a
 * Handler. Message 1001 carries an uploaded file path and opens the installer. Message 1002 with
 * arg1 equal to 1 carries a name to announce as installed.
 */
package app.user.common.v4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;

import com.vod.htkj.R;

import net.sunniwell.android.httpserver.HttpServer;

import app.user.v4.ToastUtils;

/**
 * 远程安装：上传完成(1001)后提示安装，安装完成(1002)后提示成功
 */
public class RemoteServer {

    public Context context;
    public HttpServer httpServer;
    public UploadHandler uploadHandler;
    public String packageName;

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, so
     * RemoteServer must be created on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                String path = (String) msg.obj;
                // The package name is remembered only when the archive parses; otherwise the
                // previous packageName is kept. notifyDownloaded then opens the installer either
                // way.
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
                if (info != null) {
                    packageName = info.packageName;
                }
                ToastUtils.notifyDownloaded(context, path);
            } else if (msg.what == 1002 && msg.arg1 == 1) {
                ToastUtils.showToast(context, msg.obj + " 安装成功", R.drawable.toast_smile);
            }
        }
    };

    public RemoteServer(Context context) {
        this.context = context;
    }
}
