/*
 * Skip-button handler that ends the splash countdown at once through the activity's handler.
 */
package app.listeners;

import android.view.View;

import com.drarimex.sjkj.SplashActivity;

/*
 * 跳过广告：倒计时归零并立即进入首页
 */
public final class SplashSkipClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.countdown = 0;
        // Dropping any queued message 10 first means only the one sent next runs, and it sees
        // countdown already at 0.
        activity.handler.removeMessages(10);
        activity.handler.sendEmptyMessage(10);
    }
}
