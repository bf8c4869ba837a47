/*
 * Dialog button handler for UserActivity that closes the activity's dialog and then ends the
 * activity; which button was pressed is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.drarimex.sjkj.UserActivity;

public final class LoginCancelClickListener implements android.content.DialogInterface.OnClickListener {

    public final UserActivity activity;

    public LoginCancelClickListener(UserActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog before finishing, so its window is not left attached to a finishing
     * activity.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
