/*
 * Posts a playback feedback report as form fields. The constructor keeps the fixed fields and the
 * activity. getParams builds a new map each time Volley sends the request, reading the video name
 * and episode number from the activity at that moment.
 */
package app.vod.listener;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

import java.util.HashMap;
import java.util.Map;

//提交播放反馈
public class FeedbackRequest extends StringRequest {
    public final VideoPlayerActivity activity;
    public final String playFrom;
    public final String num;
    public final String username;
    public final String ip;

    /**
     * method, url and both listeners go to StringRequest unchanged; the remaining arguments are
     * kept for getParams.
     */
    public FeedbackRequest(VideoPlayerActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String playFrom, String num, String username, String ip) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.playFrom = playFrom;
        this.num = num;
        this.username = username;
        this.ip = ip;
    }

    /**
     * Volley sends these as form parameters. videoName and playNumber are read when the request is
     * sent, not when it is built. num is joined as text: "ep" with playNumber 3 gives "ep3".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("video_name", this.activity.videoName);
        hashMap.put("play_from", this.playFrom);
        hashMap.put("num", this.num + this.activity.playNumber);
        hashMap.put("username", this.username);
        hashMap.put("ip", this.ip);
        return hashMap;
    }
}
