/*
 * Two-button prompt whose confirm action depends on networkPrompt: it either opens the wireless
 * settings or finishes the owning activity. Callers fill in the public title and message views and
 * may set networkPrompt before the user clicks. Both buttons route to onClick.
 */
package app.main.listeners.w4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.vod.htkj.R;

/*
 * 两个按钮的提示框。networkPrompt 为真时确定打开网络设置，否则确定退出当前界面
 */
public class NetworkDialog extends Dialog implements View.OnClickListener {

    /**
     * Must stay non-null, because onClick unboxes it when confirm is pressed.
     */
    public Boolean networkPrompt = Boolean.FALSE;

    public TextView titleText;
    public TextView messageText;
    public TextView confirmButton;
    public TextView cancelButton;

    public NetworkDialog(Context context) {
        super(context);
        // Must run before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only an Activity context gets an owner, so for any other context the finish branch does
        // nothing.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setContentView(R.layout.dialog_network);
        titleText = (TextView) findViewById(R.id.tv_exit_msg_titile);
        messageText = (TextView) findViewById(R.id.tv_exit_msg);
        confirmButton = (TextView) findViewById(R.id.tv_exit_confirm);
        cancelButton = (TextView) findViewById(R.id.tv_exit_cancle);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog first; cancel stops here.
        dismiss();
        if (v.getId() != R.id.tv_exit_confirm) {
            return;
        }
        if (networkPrompt.booleanValue()) {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            // Needed because the dialog's context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else if (getOwnerActivity() != null) {
            getOwnerActivity().finish();
        }
    }
}
