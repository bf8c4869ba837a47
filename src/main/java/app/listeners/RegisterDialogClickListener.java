/*
 * Dialog button callback for registration. It builds the registration URL from the stored
 * "userLogin" base address and the user_reg_new path. It then sends the captured username and
 * password fields through UserActivity.sendRequest with the "register" action. The reply goes to a
 * LoginResponse built over the same two fields.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drarimex.sjkj.UserActivity;

import app.common.core.util.AppHelper;
import app.strings.StringUtils;

public final class RegisterDialogClickListener implements DialogInterface.OnClickListener {
    private final UserActivity activity;
    private final EditText username;
    private final EditText password;

    public RegisterDialogClickListener(UserActivity activity, EditText username, EditText password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String url = StringUtils.join(AppHelper.getString(activity, "userLogin", ""),
                "/api_htkj.php?app=10000&act=user_reg_new");
        activity.sendRequest(username, password, "register", url,
                new LoginResponse(activity, username, password));
    }
}
