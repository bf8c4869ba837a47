/*
 * Starts the video player from the details screen for two triggers: a plain play button, which
 * starts episode 0, and an episode grid, which starts the tapped position. Both routes meet in
 * play. It checks the VIP level, copies the activity's video fields into an Intent, posts the url
 * list as a sticky EventBus event, then launches the player with a fade. The VodDetailsActivity
 * reference is the only state, and it is read fresh on each click.
 */
package app.vod.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.vod.htkj.R;
import com.drarimex.sjkj.dao.bean.MessageEvent;
import com.drarimex.sjkj.vod.VideoPlayerActivity;
import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.drarimex.sjkj.vod.domain.VodUrl;
import com.drarimex.sjkj.vod.domain.VodUrlList;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.user.v4.ToastUtils;

//播放按钮监听，也是剧集格子的监听：选中的一集从头播放
public class PlayButtonClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final VodDetailsActivity activity;

    public PlayButtonClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The plain button has no position, so it always starts the first episode.
        play(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is passed through unchanged as the episode index; tapping the third
        // cell plays index 2.
        play(position);
    }

    /**
     * vipLevel 1 only shows the VIP tip. Any other level goes on to play episode playIndex.
     */
    public void play(int playIndex) {
        if (activity.vipLevel == 1) {
            activity.showVipTip();
        } else {
            List<VodUrlList> urlList = activity.getUrlLists();
            List<VodUrl> urls = activity.getUrls();
            // With no urls nothing is launched and only the error toast is shown.
            if (urls.size() > 0) {
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                // The raw cast needs getUrlLists to return an ArrayList at runtime; any other List
                // type throws ClassCastException here.
                intent.putParcelableArrayListExtra(
                        "vodUrlList",
                        (ArrayList) urlList);
                intent.putExtra("albumPic", activity.albumPic);
                intent.putExtra("vodtype", activity.vodType);
                intent.putExtra("vodstate", activity.vodState);
                intent.putExtra("videoId", activity.videoId);
                intent.putExtra("nextlink", activity.nextLink);
                intent.putExtra("vodname", activity.vodName);
                intent.putExtra("sourceId", activity.sourceId);
                intent.putExtra("parseLink", activity.parseLink);
                intent.putExtra("videoDuration", activity.videoDuration);
                intent.putExtra("antistop", activity.antiStop);
                intent.putExtra("time", activity.time);
                // The player receives the chosen index but no saved position, unlike
                // PlayHistoryClickListener, which also sends collectionTime.
                intent.putExtra("playIndex", playIndex);

                // The url list travels as JSON over EventBus, not in the intent. It is posted
                // sticky before startActivity, so the player gets it when it registers.
                Gson gson = new Gson();
                EventBus.getDefault()
                        .postSticky(
                                new MessageEvent(
                                        MessageEvent.SEND_VIDEO_LIST,
                                        gson.toJson(urls)));
                activity.startActivity(intent);
                activity.overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out);
            } else {
                ToastUtils.showToast(
                        activity.context,
                        "对不起！没有找到数据源，请切换其它源。",
                        R.drawable.toast_err);
            }
        }
    }
}
