/*
 * Animation callback for SettingActActvity that makes one background view visible once its
 * animation finishes.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.drarimex.sjkj.SettingActActvity;

/*
 * 设置界面动画监听，动画结束后显示对应视图
 */
public class ShowViewAnimListener implements Animation.AnimationListener {

    public final SettingActActvity activity;
    /**
     * Index into the activity's backgrounds array. It must be in range by the time the animation
     * ends.
     */
    public final int index;

    public ShowViewAnimListener(SettingActActvity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end event acts; the start and repeat callbacks do nothing.
        activity.backgrounds[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
