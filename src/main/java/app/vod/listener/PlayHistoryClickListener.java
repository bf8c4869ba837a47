/*
 * Resumes playback from the saved play record. The click checks the VIP level, copies the details
 * activity's video fields plus the record's episode index and collection time into an Intent,
 * posts the url list as a sticky EventBus event, and starts the player. It follows the same path
 * as PlayButtonClickListener.play, differing in where the episode index comes from and in the
 * extra collectionTime.
 */
package app.vod.listener;

import android.content.Intent;
import android.view.View;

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

//播放影片历史
public class PlayHistoryClickListener implements View.OnClickListener {
    public final VodDetailsActivity activity;

    public PlayHistoryClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A vipLevel of 1 stops here with the VIP tip; no intent is built and no event is posted.
        if (activity.vipLevel == 1) {
            activity.showVipTip();
        } else {
            List<VodUrlList> urlList = activity.getUrlLists();
            List<VodUrl> urls = activity.getUrls();
            // An empty url list shows the no-source toast instead of launching the player.
            if (urls.size() > 0) {
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                // As in PlayButtonClickListener, the raw cast throws ClassCastException unless
                // getUrlLists returns an ArrayList.
                intent.putParcelableArrayListExtra(
                        "vodUrlList",
                        (ArrayList) urlList);
                intent.putExtra("albumPic", activity.albumPic);
                intent.putExtra("vodtype", activity.vodType);
                intent.putExtra("vodstate", activity.vodState);
                intent.putExtra("videoId", activity.videoId);
                intent.putExtra("vodname", activity.vodName);
                intent.putExtra("sourceId", activity.sourceId);
                intent.putExtra("nextlink", activity.nextLink);
                // Both values come from activity.playRecord, so it must be non-null whenever this
                // branch runs, or these calls throw NullPointerException.
                intent.putExtra("playIndex", activity.playRecord.getPlayIndex());
                intent.putExtra("collectionTime", activity.playRecord.getCollectionTime());
                intent.putExtra("parseLink", activity.parseLink);
                intent.putExtra("videoDuration", activity.videoDuration);
                intent.putExtra("antistop", activity.antiStop);
                intent.putExtra("time", activity.time);

                // The url list goes over EventBus before startActivity, sticky so that the player
                // gets it when it registers.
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
                        activity,
                        "对不起！没有找到数据源，请切换其它源。",
                        R.drawable.toast_err);
            }
        }
    }
}
