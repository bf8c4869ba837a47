package app.recommend;

import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.drarimex.sjkj.domain.Recommend;
import com.drarimex.sjkj.fragment.RecommendFragment;

public final class RecommendListener implements Response.Listener {
    public final RecommendFragment fragment;

    @Override
    public final void onResponse(Object response) {
        fragment.recommendList = ((Recommend) response).getData();
        Log.i("RecommendFragment", new StringBuilder().append("onResponse: ").append(fragment.recommendList.toString()).toString());
        String imageUrl = "";
        int imageIndex = 0;
        for (int i = 0; i < fragment.recommendList.size(); i++) {
            if (fragment.recommendList.get(i).getTjwei().equals("1")) {
                imageIndex = 3;
                fragment.labelViews[0].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("2")) {
                imageIndex = 4;
                fragment.labelViews[1].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("3")) {
                imageIndex = 5;
                fragment.labelViews[2].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("4")) {
                imageIndex = 6;
                fragment.labelViews[3].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("5")) {
                imageIndex = 7;
                fragment.labelViews[4].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            } else if (fragment.recommendList.get(i).getTjwei().equals("6")) {
                imageIndex = 8;
                fragment.labelViews[5].setText(fragment.recommendList.get(i).getTjinfo());
                imageUrl = fragment.recommendList.get(i).getTjpicslideurl();
            }
            ImageLoader loader = fragment.imageLoader;
            ImageView imageView = fragment.iconViews[imageIndex];
            int[] drawableIds = fragment.iconDrawableIds;
            loader.get(imageUrl, ImageLoader.getImageListener(imageView, drawableIds[imageIndex], drawableIds[imageIndex]));
        }
    }

    public RecommendListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }
}
