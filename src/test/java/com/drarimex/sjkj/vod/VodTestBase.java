/*
 * Helpers that drive the VOD screens under Robolectric the way a user would. openDetails builds
 * the intent that the type lists send, then waits until details hold a result or a new toast
 * appears. play clicks a button on details, checks that it started VideoPlayerActivity, runs that
 * player and waits for PLAYER_PREPARED. Every controller these helpers build goes into
 * controllers, so tearDown can pause, stop and destroy them after each test. closeAll does the
 * same in the middle of a test.
 */
package com.drarimex.sjkj.vod;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarimex.sjkj.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Opens details and the player the way a user does, against the stand-in server. */
public abstract class VodTestBase {
    /**
     * Every controller built by these helpers, in creation order, so that tearDown can end them
     * all. closeAll empties it.
     */
    final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.storeBaseUrls();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            // Pause, stop and destroy run in the normal lifecycle order for each screen still
            // open.
            c.pause().stop().destroy();
        }
    }

    /** Opens details of one title as the lists do and waits until it is shown (or failed). */
    VodDetailsActivity openDetails(String id) throws Exception {
        // An id starting with 1 is sent as MOVIE and any other id as TVPLAY, so 1002 gives MOVIE
        // and 2001 gives TVPLAY. The detail link carries just that one id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodDetailsActivity.class)
                .putExtra("vodtype", id.startsWith("1") ? "MOVIE" : "TVPLAY").putExtra("vodstate", "HD")
                .putExtra("nextlink", "http://vod.example/api.php/Tv/vod/?ac=detail&ids=" + id);
        // The toast count is taken before setup, so only a toast shown by this screen ends the
        // wait as the failed case.
        int toasts = ShadowToast.shownToastCount();
        ActivityController<VodDetailsActivity> c = Robolectric.buildActivity(VodDetailsActivity.class, intent).setup();
        controllers.add(c);
        VodDetailsActivity a = c.get();
        idleUntil(() -> a.cachedResult != null || ShadowToast.shownToastCount() > toasts, 20000);
        return a;
    }

    /** Presses play (or continue) on details and runs the player it starts until prepared. */
    VideoPlayerActivity play(VodDetailsActivity details, int button) throws Exception {
        details.findViewById(button).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so a later call sees
        // only starts made after this one.
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        VideoPlayerActivity p = startPlayer(started);
        waitPrepared(p);
        return p;
    }

    VideoPlayerActivity startPlayer(Intent intent) {
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        controllers.add(c);
        return c.get();
    }

    static void waitPrepared(VideoPlayerActivity p) throws Exception {
        idleUntil(() -> p.playerState == VideoPlayerActivity.PlayerState.PLAYER_PREPARED, 20000);
        // One more pass of the main looper runs whatever the player posted while it reached
        // PLAYER_PREPARED, before the caller looks at the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Only one player runs at a time: ends the screens opened so far. */
    void closeAll() {
        tearDown();
        // tearDown leaves the list full. Without this clear, the next tearDown would destroy these
        // controllers a second time.
        controllers.clear();
    }
}
