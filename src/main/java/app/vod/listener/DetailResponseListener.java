/*
 * Receives the parsed detail reply and always hides the loading indicator first. A null reply, a
 * code other than 200 or missing data gives an error toast. Otherwise the reply is cached on the
 * activity and shown.
 */
package app.vod.listener;

import com.android.volley.Response;
import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.drarimex.sjkj.vod.domain.VodDetail;
import com.vod.htkj.R;

import app.user.v4.ToastUtils;

//详情数据返回
public class DetailResponseListener implements Response.Listener<VodDetail> {
    public final VodDetailsActivity activity;

    public DetailResponseListener(VodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VodDetail detail) {
        ToastUtils.hideLoading();
        if (detail == null || detail.code != 200 || detail.data == null) {
            ToastUtils.showToast(activity.context,
                    activity.getString(R.string.str_data_loading_error), R.drawable.toast_err);
            return;
        }
        // Set before showDetail; DetailAlbumClickListener treats a non-null value as loaded.
        activity.cachedResult = detail;
        activity.showDetail();
    }
}
