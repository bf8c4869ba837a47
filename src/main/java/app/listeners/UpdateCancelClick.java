/*
 * Cancel action of the version-update dialog: it only dismisses the dialog and starts no download.
 */
package app.listeners;

import android.content.DialogInterface;

import com.drarimex.sjkj.HomeActivity;

/*
 * 版本更新对话框取消响应
 */
public final class UpdateCancelClick implements DialogInterface.OnClickListener {

    public final HomeActivity activity;
    public final String url;

    public UpdateCancelClick(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
