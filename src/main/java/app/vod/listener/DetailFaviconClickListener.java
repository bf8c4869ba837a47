package app.vod.listener;

import android.view.View;

import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.drarimex.sjkj.vod.db.Album;
import com.vod.htkj.R;

import app.user.v4.ToastUtils;

//收藏按钮：收藏或取消收藏（type 1）
public class DetailFaviconClickListener implements View.OnClickListener {
    public final VodDetailsActivity activity;

    public DetailFaviconClickListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.cachedResult == null) {
            return;
        }
        Album album = activity.albumDao.find(activity.videoId, 1);
        if (album == null) {
            album = new Album();
            album.setVideoId(activity.videoId);
            album.setAlbumPic(activity.albumPic);
            album.setAlbumTitle(activity.vodName);
            album.setAlbumState(activity.vodState);
            album.setAlbumType(activity.vodType);
            album.setNextLink(activity.nextLink);
            album.setCollectionTime((int) (System.currentTimeMillis() / 1000));
            album.setType(1);
            activity.albumDao.save(album);
            ToastUtils.showToast(activity.context, "收藏成功", R.drawable.toast_smile);
        } else {
            activity.albumDao.delete(album);
            ToastUtils.showToast(activity.context, "已取消收藏", R.drawable.toast_smile);
        }
        activity.refreshRecord();
    }
}
