/*
 * Error-side counterpart of the success path in TypeCodeResponseListener. When the check request
 * fails for any reason, it still navigates as if the check had passed with vodMode 1.
 */
package app.vod.listener;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarimex.sjkj.vod.SearchActivity;
import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.drarimex.sjkj.vod.VodTypeActivity;

/** When the check request fails, opens the search screen or the selected item's details anyway. */
public final class TypeFallbackErrorListener implements Response.ErrorListener {
    private final VodTypeActivity activity;
    private final int page;
    public TypeFallbackErrorListener(VodTypeActivity activity, int page) { this.activity = activity; this.page = page; }
    @Override public final void onErrorResponse(VolleyError volleyError) {
        Intent intent;
        // page -1 opens SearchActivity with SEARCH_VOD_TYPE and the current vodType. Any other
        // page is an index into vodList; that entry's state and a detail link built from its id go
        // to the details screen.
        if (page == -1) {
            System.out.println("\u8df3\u8f6c\u641c\u7d22");
            intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("VOD_TYPE", VodTypeActivity.SEARCH_VOD_TYPE);
            intent.putExtra("TYPE", activity.vodType);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity, VodDetailsActivity.class);
            intent.putExtra("vodtype", activity.vodType);
            intent.putExtra("vodstate", activity.vodList.get(page).getState());
            intent.putExtra("nextlink", activity.siteUrl + "/api.php/Tv/vod/?ac=detail&ids=" + activity.vodList.get(page).getId());
            activity.startActivity(intent);
        }
        // The fade transition applies to whichever activity was just started.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
