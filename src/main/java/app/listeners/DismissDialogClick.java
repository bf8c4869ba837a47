/*
 * Stateless dialog button action that only dismisses the dialog, so one shared instance serves
 * every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

/*
 * 关闭对话框响应
 */
public final class DismissDialogClick implements DialogInterface.OnClickListener {

    public static final DismissDialogClick instance = new DismissDialogClick();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
