/*
 * Handles the server's answer to a feedback submission. The reply is parsed as JSON, and a code of
 * 0 finishes the player activity. The feedback dialog is then dismissed and the server's message
 * shown as a toast.
 */
package app.vod.listener;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.vod.htkj.R;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.ToastUtils;

public final class FeedbackResponseListener implements Response.Listener {
    public final VideoPlayerActivity activity;
    public final DialogInterface dialog;

    public FeedbackResponseListener(VideoPlayerActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The response must be a String, or the cast throws. optInt gives 0 when "code" is missing or
     * not numeric, so such a reply also finishes the activity. A missing "msg" throws after the
     * dialog has already been dismissed, so no toast is shown. A reply that is not JSON dismisses it too.
     */
    @Override
    public final void onResponse(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            int code = jsonObject.optInt("code");
            // finish only schedules the close, so the dismiss and toast below still run in this
            // call.
            if (code == 0) {
                activity.finish();
            }
            dialog.dismiss();
            ToastUtils.showToast(
                    activity,
                    jsonObject.getString("msg"),
                    R.drawable.toast_smile);
        } catch (JSONException e) {
            e.printStackTrace();
            // Dismissed here too, because a parse failure jumps past the dismiss above.
            dialog.dismiss();
        }
    }
}
