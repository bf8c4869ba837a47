/*
 * Forwards any failed Volley request made for the player to VideoPlayerActivity.playFailed. It
 * holds no state besides the activity reference.
 */
package app.vod.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

//视频加载网络错误监听
public final class PlayerLoadErrorListener implements Response.ErrorListener {
    public final VideoPlayerActivity activity;

    public PlayerLoadErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Every Volley error goes to playFailed, whatever its type.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.playFailed();
    }
}
