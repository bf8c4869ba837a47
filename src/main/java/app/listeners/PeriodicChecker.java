/*
 * Polling loop for EmpowerActivity's order status. Because it blocks in sleep, it has to run on
 * its own thread rather than the main thread.
 */
package app.listeners;

import com.drarimex.sjkj.EmpowerActivity;

/*
 * 定时查询订单
 */
public class PeriodicChecker implements Runnable {

    public final EmpowerActivity activity;

    public PeriodicChecker(EmpowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.isDestroyed()) {
            try {
                Thread.sleep(10000);
                // isPaying is set before the query, so later ticks skip until it is cleared again.
                // An interrupt is only logged, and polling goes on until the activity is
                // destroyed.
                if (!activity.isPaying) {
                    activity.isPaying = true;
                    EmpowerActivity.queryOrders(activity);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
