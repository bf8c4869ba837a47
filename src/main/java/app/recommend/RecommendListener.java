/*
 * Fills the recommendation slots of a RecommendFragment from a Recommend response. It stores the
 * response data on the fragment and then walks every item. An item whose slot value is "1" to "6"
 * sets that slot's caption text and starts an image load into the matching image view.
 */
package app.recommend;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.drarimex.sjkj.domain.Recommend;
import com.drarimex.sjkj.fragment.RecommendFragment;

public final class RecommendListener implements Response.Listener {
    public final RecommendFragment fragment;

    @Override
    public final void onResponse(Object response) {
        // Replaces the fragment's list, which the Vod listeners later index by position, so
        // positions refer to the latest response.
        fragment.recommendList = ((Recommend) response).getData();
        Log.i("RecommendFragment", "onResponse: " + fragment.recommendList.toString());
        String imageUrl = "";
        int imageIndex = 0;
        for (int i = 0; i < fragment.recommendList.size(); i++) {
            // Slot n maps to tv[n-1] and iv[n+2]; for example "3" writes tv[2] and loads into
            // iv[5], with iconDrawableIds[5] as both the loading and the error image.
            if (fragment.recommendList.get(i).getTjwei().equals("1")) {
                imageIndex = 3;
                fragment.tv[0].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("2")) {
                imageIndex = 4;
                fragment.tv[1].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("3")) {
                imageIndex = 5;
                fragment.tv[2].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("4")) {
                imageIndex = 6;
                fragment.tv[3].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("5")) {
                imageIndex = 7;
                fragment.tv[4].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("6")) {
                imageIndex = 8;
                fragment.tv[5].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else {
                // Any other slot value skips the image load, so imageUrl and imageIndex are always
                // set by the current item before they are used.
                continue;
            }
            // If two items share a slot, the later one overwrites the text and starts a second
            // load into the same view.
            fragment.mImageLoader.get(imageUrl, ImageLoader.getImageListener(fragment.iv[imageIndex], fragment.iconDrawableIds[imageIndex], fragment.iconDrawableIds[imageIndex]));
        }
    }

    public RecommendListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }
}
