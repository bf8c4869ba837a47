/*
 * Forwards a send-verification-code click to the activity. It passes the stored type and the
 * account and phone text, both trimmed and read at the moment of the click.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.drarimex.sjkj.UserActivity;

import app.strings.StringUtils;

/*
 * 获取验证码按钮
 */
public final class SendCodeClickListener implements View.OnClickListener {

    public final UserActivity activity;
    public final String type;
    public final EditText accountInput;
    public final EditText phoneInput;

    public SendCodeClickListener(UserActivity activity, String type, EditText accountInput, EditText phoneInput) {
        this.activity = activity;
        this.type = type;
        this.accountInput = accountInput;
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onClick(View v) {
        // A null accountInput sends a null account instead of text, so forms without an account
        // field can share this listener; phoneInput must never be null.
        activity.sendCode(type, accountInput == null ? null : StringUtils.getText(accountInput), StringUtils.getText(phoneInput));
    }
}
