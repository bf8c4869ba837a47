/*
 * Builds focus animations. scale stores its animation so getAnimation can return it later;
 * translate returns a new one each time and does not store it.
 */
package app.user.v4;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 焦点缩放、平移动画
 */
public class AnimTool {

    private static final int DURATION = 200;

    private Animation animation;

    public void setScale(float fromX, float toX, float fromY, float toY, int duration) {
        // Pivots at half the view's own width and height, so it grows evenly from the centre.
        animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        // Holds the final scale after the animation ends, so a focused item stays enlarged until
        // another animation replaces it.
        animation.setFillAfter(true);
    }

    public Animation getAnimation() {
        return animation;
    }

    public Animation scale(float fromX, float toX, float fromY, float toY) {
        setScale(fromX, toX, fromY, toY, DURATION);
        return animation;
    }

    public Animation translate(float fromX, float toX, float fromY, float toY) {
        Animation translate = new TranslateAnimation(fromX, toX, fromY, toY);
        // Without fillAfter, the view snaps back when the translation ends.
        translate.setDuration(DURATION);
        return translate;
    }
}
