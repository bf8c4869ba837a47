/*
 * Turns touch gestures on the player into controller actions. A confirmed single tap toggles the
 * controller, and a long press hides the controller and all panels. Double taps are consumed,
 * while flings and scrolls are declined.
 */
package app.vod.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

//播放器手势监听
public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoPlayerActivity activity;

    public PlayerGestureListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returning true consumes double taps without any action of their own.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        activity.hideController();
        activity.hideAllPanels();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // When showing, any pending hide timer is cancelled and message 7 is posted after 6000 ms,
        // the same delay PlayerSeekBarListener uses after a drag; when hiding, only the timer is
        // cancelled.
        if (!activity.controllerShown) {
            activity.showController();
            activity.cancelHideTimer();
            activity.playHandler.sendEmptyMessageDelayed(7, 6000L);
        } else {
            activity.cancelHideTimer();
            activity.hideController();
        }
        activity.updateMenuView();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }
}
