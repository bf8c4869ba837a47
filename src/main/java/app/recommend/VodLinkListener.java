/*
 * Success listener that reads the numeric code from a JSON body and chooses what happens next.
 * With code 200 the fragment's accountStatus decides: 1 opens the video details, and 0 sends
 * message 2 and opens EmpowerActivity. Code 127 sends message 3 and wipes the stored login values.
 * The detail intent is built the same way as in VodFallbackErrorListener, and position -1 again
 * means the supplied intent is used unchanged.
 */
package app.recommend;

import android.content.Intent;

import app.common.core.config.Config;

import com.android.volley.Response;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.fragment.RecommendFragment;
import com.drarimex.sjkj.vod.VodDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class VodLinkListener implements Response.Listener {
    public final Intent intent;
    public final RecommendFragment fragment;
    public final int position;

    @Override
    public final void onResponse(Object response) {
        RecommendFragment fragment = this.fragment;
        int position = this.position;
        Intent intent = this.intent;
        String body = (String) response;
        try {
            // optInt returns 0 when code is missing or not a number, so that body matches no
            // branch and nothing happens; unparsable JSON is only logged.
            int responseCode = new JSONObject(body).optInt("code");
            Intent detailIntent;
            if (responseCode == 200) {
                int status = fragment.accountStatus;
                if (status == 1) {
                    if (position != -1) {
                        String link = Config.AppHelper.getString(fragment.context, "apiBaseUrl", "") + "/api.php/Tv/vod/?ac=detail&ids=" + fragment.recommendList.get(position).getId();
                        detailIntent = new Intent();
                        detailIntent.setClass(fragment.getActivity(), VodDetailsActivity.class);
                        detailIntent.putExtra("nextlink", link);
                        detailIntent.putExtra("vodstate", fragment.recommendList.get(position).getState());
                        detailIntent.putExtra("vodtype", fragment.recommendList.get(position).getTjtype().toUpperCase());
                    } else {
                        detailIntent = intent;
                    }
                    fragment.startActivity(detailIntent);
                } else if (status == 0) {
                    fragment.messageHandler.sendEmptyMessage(2);
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), EmpowerActivity.class));
                } else {
                    // Any accountStatus other than 0 or 1 leaves without starting anything and
                    // skips the transition override below.
                    return;
                }
                // Applies the transition to whichever start just ran, which is reached only for
                // statuses 1 and 0.
                fragment.getActivity().overridePendingTransition(17432576, 17432577);
            } else if (responseCode == 127) {
                fragment.messageHandler.sendEmptyMessage(3);
                // Nulls userName, passWord and ckinfo with commit, which writes synchronously, so
                // the values are cleared before the method returns.
                fragment.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VodLinkListener(RecommendFragment fragment, int position, Intent intent) {
        this.fragment = fragment;
        this.position = position;
        this.intent = intent;
    }
}
