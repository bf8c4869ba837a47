/*
 * Static UI helpers shared across the app. They cover one reused custom toast, one tracked
 * progress dialog, and network, time, device-id, version, installer and email helpers. The toast
 * and the dialog are static, so each new call replaces the previous one.
 */
package app.user.v4;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vod.htkj.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提示、加载框与常用工具
 */
public class ToastUtils {

    /**
     * Created once from the application context with the tv_toast layout, then reused, so quick
     * successive messages replace each other's text and icon rather than stacking.
     */
    public static Toast toast;

    private static ProgressDialog progressDialog;

    public static void showToast(Context context, String msg, int icon) {
        if (context == null) {
            return;
        }
        // The application context keeps the static toast from holding on to an activity.
        Context appContext = context.getApplicationContext();
        View layout;
        if (toast == null) {
            toast = new Toast(appContext);
            layout = LayoutInflater.from(appContext).inflate(R.layout.tv_toast, null);
        } else {
            layout = toast.getView();
        }
        TextView info = layout.findViewById(R.id.tv_smtv_toast);
        ImageView image = layout.findViewById(R.id.iv_smtv_toast);
        info.setText(msg);
        // icon is a drawable resource id, applied as the image's background.
        image.setBackgroundResource(icon);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, String msg, int icon) {
        showToast(context, msg, icon);
    }

    public static void showToastRes(Context context, int msgRes, int icon) {
        showToast(context, context.getString(msgRes), icon);
    }

    public static void showProgress(Context context, int msgRes) {
        // Closing any earlier dialog first keeps at most one open. The new one cannot be cancelled
        // with back, so callers must call hideLoading.
        hideLoading();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(msgRes));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideLoading() {
        if (progressDialog != null) {
            // dismiss can throw once the owning window is gone. The error is logged and the
            // reference is cleared anyway.
            try {
                progressDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("Utils", "LoadingDialog close() " + e);
            }
            progressDialog = null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 会员到期时间：秒 -> yyyy-MM-dd HH:mm:ss；不是数字时返回 ""
     */
    public static String formatExpireTime(String seconds, String pattern) {
        try {
            // The input is in seconds. For example, "86400" becomes 86400000 ms, one day after the
            // epoch, formatted in the device's time zone.
            long time = Long.parseLong(seconds.trim()) * 1000;
            String format = pattern == null || pattern.length() == 0 ? "yyyy-MM-dd HH:mm:ss" : pattern;
            return new SimpleDateFormat(format).format(new Date(time));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String orDefault(String seconds, String pattern) {
        return formatExpireTime(seconds, pattern);
    }

    public static String getMarkCode(Context context) {
        // ANDROID_ID serves as the device code, with "" when it is absent.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 下载完成：打开安装界面（在下载线程调用） */
    public static void notifyDownloaded(final Context context, final String path) {
        // Posting to the main looper lets this be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                // Required when starting an activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public static boolean isInvalidEmail(String email) {
        // Returns true when the whole string fails to match the email pattern; a null email
        // throws.
        return !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
