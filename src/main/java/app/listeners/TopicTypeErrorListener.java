/*
 * Volley error callback for topic requests that tells the user nothing was found, using the shared
 * custom toast.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.vod.htkj.R;
import com.drarimex.sjkj.TopicActivity;

import app.user.v4.ToastUtils;

public class TopicTypeErrorListener implements Response.ErrorListener {

    public final TopicActivity activity;

    public TopicTypeErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    /**
     * Every Volley error, including timeouts and network failures, shows the same no-results
     * toast.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // activity.context is passed as is; showToast returns without showing anything when it is
        // null.
        ToastUtils.showToast(activity.context, "亲，没有搜索到相关内容！", R.drawable.toast_err);
    }
}
