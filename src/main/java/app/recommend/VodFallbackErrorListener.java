/*
 * Error listener that still leads to the video detail screen when a request fails. With position
 * -1 it launches the intent supplied at construction. Otherwise it builds a VodDetailsActivity
 * intent from the fragment's recommendList entry at that position.
 */
package app.recommend;

import android.content.Intent;

import app.common.core.config.Config;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.fragment.RecommendFragment;
import com.drarimex.sjkj.vod.VodDetailsActivity;

public final class VodFallbackErrorListener implements Response.ErrorListener {
    public final Intent intent;
    public final RecommendFragment fragment;
    public final int position;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        RecommendFragment fragment = this.fragment;
        int position = this.position;
        Intent intent = this.intent;
        Intent detailIntent;
        if (position == -1) {
            detailIntent = intent;
        } else {
            // The link is apiBaseUrl from Config (empty if unset), then the detail path, then the
            // item id; for example base "B" and id 42 give "B/api.php/Tv/vod/?ac=detail&ids=42".
            String link = new StringBuilder().append(Config.AppHelper.getString(fragment.context, "apiBaseUrl", "")).append("/api.php/Tv/vod/?ac=detail&ids=").append(fragment.recommendList.get(position).getId()).toString();
            detailIntent = new Intent();
            detailIntent.setClass(fragment.getActivity(), VodDetailsActivity.class);
            detailIntent.putExtra("nextlink", link);
            detailIntent.putExtra("vodstate", fragment.recommendList.get(position).getState());
            // vodtype is upper-cased, so "movie" is sent as "MOVIE".
            detailIntent.putExtra("vodtype", fragment.recommendList.get(position).getTjtype().toUpperCase());
        }
        // This runs for every error, so each failure ends with a detail screen opening.
        fragment.startActivity(detailIntent);
    }

    public VodFallbackErrorListener(RecommendFragment fragment, int position, Intent intent) {
        this.fragment = fragment;
        this.position = position;
        this.intent = intent;
    }
}
