/*
 * Confirm handler for the reset-password dialog. It holds the dialog's three inputs and, on any
 * button, passes their text through StringUtils.getText to UserActivity.resetPassword in phone,
 * code, password order. No validation happens in this class.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drarimex.sjkj.UserActivity;

import app.strings.StringUtils;

/*
 * 找回密码对话框确定
 */
public final class ResetDialogClickListener implements DialogInterface.OnClickListener {

    public final UserActivity activity;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final EditText passwordInput;

    public ResetDialogClickListener(UserActivity activity, EditText phoneInput, EditText codeInput, EditText passwordInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.resetPassword(StringUtils.getText(phoneInput), StringUtils.getText(codeInput), StringUtils.getText(passwordInput));
    }
}
