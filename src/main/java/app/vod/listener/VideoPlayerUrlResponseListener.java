/*
 * Reads a JSON reply that gives the real stream address, applies its headers and starts playback.
 * The reply must contain a data object holding url and a header object holding User-Agent. Bad
 * JSON or a missing key ends in playFailed.
 */
package app.vod.listener;

import android.util.Log;

import com.android.volley.Response;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlayerUrlResponseListener implements Response.Listener {
    public final VideoPlayerActivity activity;

    public VideoPlayerUrlResponseListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            JSONObject data = (new JSONObject((String) response)).getJSONObject("data");
            JSONObject headersJson = data.getJSONObject("header");
            String userAgent = headersJson.getString("User-Agent");
            activity.playUrl = data.getString("url");
            activity.videoView.setUserAgent(userAgent);
            // Every header field, User-Agent included, is copied into the map passed along with
            // the video path.
            HashMap<String, String> headers = new HashMap<String, String>();
            Iterator<String> iterator = headersJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = headersJson.getString(key);
                headers.put(key, value);
                Log.d("key==", key);
                Log.d("value==", value);
            }
            Log.i("VideoPlayerActivity", "返回URl数据: " + activity.playUrl);
            // The text "null" also counts as no URL, because org.json's getString returns "null"
            // for a JSON null value.
            if (activity.playUrl == null || activity.playUrl.equals("") || activity.playUrl.equals("null")) {
                activity.playFailed();
            } else {
                // Only a URL containing a character in the pattern's CJK ideograph range is
                // re-encoded. The whole URL is percent-encoded as UTF-8, then / : ? = & are
                // restored, + becomes %20 and %25 goes back to %, so escapes already in the URL
                // survive. For example, /视频 a.mp4 keeps its slash, has the characters escaped and
                // turns the space into %20.
                if (Pattern.compile("[一-龥]").matcher(activity.playUrl).find()) {
                    try {
                        activity.playUrl = URLEncoder.encode(activity.playUrl, "utf-8")
                                .replaceAll("%2F", "/")
                                .replaceAll("%3A", ":")
                                .replaceAll("%3F", "?")
                                .replaceAll("%3D", "=")
                                .replaceAll("%26", "&")
                                .replaceAll("\\+", "%20")
                                .replaceAll("%25", "%");
                    } catch (UnsupportedEncodingException exception) {
                        // If encoding fails, playUrl stays unencoded and is still played.
                        exception.printStackTrace();
                    }
                }
                activity.videoView.setVideoPath(activity.playUrl, headers);
                activity.videoView.start();
            }
        } catch (JSONException e) {
            activity.playFailed();
            e.printStackTrace();
        }
    }
}
