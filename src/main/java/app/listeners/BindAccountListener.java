/*
 * Dialog button handler that checks the account name, email and verification code typed into
 * UserActivity. When all checks pass, it sends them as a POST bind request on the activity's
 * request queue. The checks run in a fixed order, and the first failure shows an error toast and
 * returns, so at most one error toast appears per click.
 */
package app.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.common.core.util.AppHelper;
import app.user.v4.ToastUtils;
import app.strings.StringUtils;

import com.android.volley.Request;
import com.vod.htkj.R;
import com.drarimex.sjkj.UserActivity;

public final class BindAccountListener implements android.content.DialogInterface.OnClickListener{
    public final UserActivity activity;

    public BindAccountListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only the account name is trimmed here; email and code come through StringUtils.getText.
        String name = activity.accountInput.getText().toString().trim();
        String email = StringUtils.getText(activity.emailInput);
        String code = StringUtils.getText(activity.codeInput);

        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast(activity.context, "您还没输入账号", R.drawable.toast_err);
            return;
        }

        if(TextUtils.isEmpty(email)){
            ToastUtils.showToast(activity.context, "您还没输入邮箱号", R.drawable.toast_err);
            return;
        }

        if(email.length() <= 5){
            ToastUtils.showToast(activity.context, "邮箱号长度不正确", R.drawable.toast_err);
            return;
        }

        if(ToastUtils.isInvalidEmail(email)){
            ToastUtils.showToast(activity.context, "邮箱号不正确", R.drawable.toast_err);
            return;
        }

        if(TextUtils.isEmpty(code)){
            ToastUtils.showToast(activity.context, "您还没输入验证码", R.drawable.toast_err);
            return;
        }

        // The progress indicator appears only after every check passes. Request errors go to
        // BindErrorListener.
        ToastUtils.showProgress(activity.context, R.string.wait_for);
        // Without a stored yiRuYiBaseUrl the default is empty, and the URL is just the relative
        // path.
        String baseUrl = AppHelper.getString(activity, "yiRuYiBaseUrl", "");
        BindAccountRequest request = new BindAccountRequest(activity, Request.Method.POST, StringUtils.join(baseUrl, "/pays.php?app=10000&act=web_user_bind"),
            new BindResponseListener(activity), BindErrorListener.INSTANCE, name,  email, code);

        activity.requestQueue.add(request);
    }
}
