/*
 * Dialog button callback. It passes the username and password EditText views captured at
 * construction, plus the action "login", to UserActivity.login. The button index is ignored.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drarimex.sjkj.UserActivity;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    private final UserActivity activity;
    private final EditText username;
    private final EditText password;

    public LoginDialogClickListener(UserActivity activity, EditText username, EditText password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.login(username, password, "login");
    }
}
