/*
 * Toggles the current video in the local album table for this listener's type. If a row exists it
 * is deleted; otherwise one is built from the activity's loaded detail fields and saved. Either
 * way a toast reports the result and the activity refreshes its record.
 */
package app.vod.listener;

import android.view.View;

import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.drarimex.sjkj.vod.db.Album;
import com.vod.htkj.R;

import app.user.v4.ToastUtils;

//收藏（type 1）、追剧（type 0）按钮：加入或取消
public class DetailAlbumClickListener implements View.OnClickListener {
    public final VodDetailsActivity activity;
    public final int type;
    public final String label;

    public DetailAlbumClickListener(VodDetailsActivity activity, int type, String label) {
        this.activity = activity;
        this.type = type;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until DetailResponseListener has stored a valid detail reply.
        if (activity.cachedResult == null) {
            return;
        }
        // At most one row can exist per videoId and type, so this lookup alone decides between
        // adding and removing.
        Album album = activity.albumDao.find(activity.videoId, type);
        if (album == null) {
            album = new Album();
            album.setVideoId(activity.videoId);
            album.setAlbumPic(activity.albumPic);
            album.setAlbumTitle(activity.vodName);
            album.setAlbumState(activity.vodState);
            album.setAlbumType(activity.vodType);
            album.setNextLink(activity.nextLink);
            // Stored in whole seconds; for example 1234567 ms becomes 1234.
            album.setCollectionTime((int) (System.currentTimeMillis() / 1000));
            album.setType(type);
            activity.albumDao.save(album);
            ToastUtils.showToast(activity.context, label + "成功", R.drawable.toast_smile);
        } else {
            activity.albumDao.delete(album);
            ToastUtils.showToast(activity.context, "已取消" + label, R.drawable.toast_smile);
        }
        activity.refreshRecord();
    }
}
