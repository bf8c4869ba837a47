/*
 * Exit confirmation action: it dismisses the dialog first and then finishes UserActivity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.drarimex.sjkj.UserActivity;

/*
 * 退出对话框响应
 */
public final class ExitDialogClick implements DialogInterface.OnClickListener {

    public final UserActivity activity;

    public ExitDialogClick(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
