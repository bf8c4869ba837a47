/*
 * Animation listener that makes the SettingFragment background at the stored index visible only
 * when its animation ends; start and repeat events change nothing.
 */
package app.recommend;

import android.view.View;
import android.view.animation.Animation;

import com.drarimex.sjkj.fragment.SettingFragment;

public class ViewVisibilityAnimationListener implements Animation.AnimationListener {
    public final int index;
    public final SettingFragment fragment;

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.backgrounds[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}

    public ViewVisibilityAnimationListener(SettingFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
}
