/*
 * Exercises the splash screen's start-up paths. Online, the config is stored and home opens
 * exactly once. The ad countdown can be ended by skip or by DPAD-centre. Offline, the network
 * dialog appears and the config is fetched after the user returns. Failed or unparsable config
 * replies still lead home. runUntil idles the main looper while real replies arrive on other
 * threads. nextStarted reads the intents started on the application, and network sets the
 * connection that Robolectric reports. controller holds the activity built last, and tearDown
 * destroys it after each test.
 */
package com.drarimex.sjkj;

import static com.drarimex.sjkj.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.VolleyError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.main.listeners.ApiErrorListener;
import app.main.listeners.ApiResponseListener;
import app.main.listeners.w4.NetworkDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityFlowTest {

    private ActivityController<SplashActivity> controller;

    @After
    public void tearDown() {
        // controller is still null when a test fails before building an activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Idles the main looper, moving its clock on, until cond holds (replies come in real time). */
    static void runUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        // The deadline uses the wall clock because replies arrive in real time, while the looper's
        // clock moves separately through idleFor.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            // Each round moves the looper clock on by 100 ms, so delayed messages such as
            // countdown ticks fire; the 10 ms sleep lets network threads deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    static String nextStarted() {
        Intent intent = app().getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // reported once and null means nothing new was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private SplashActivity start() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets what ConnectivityManager returns as the active network: a WiFi network that is
        // either connected or disconnected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** First start: both config files and the follow-ups are stored, then home opens exactly once. */
    @Test
    public void onlineStoresTheConfigAndOpensHomeOnce() throws Exception {
        // Clearing the preferences makes this a first start, so every value checked below must
        // come from the server replies.
        prefs().edit().clear().commit();
        final SplashActivity splash = start();
        // updateUrl and videoSum are checked as well because they come from follow-up requests;
        // the wait lasts up to 30 seconds.
        runUntil(() -> splash.isFinishing() && prefs().contains("updateUrl") && prefs().contains("videoSum"), 30000);
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertEquals("http://vod.example", prefs().getString("apiBaseUrl", null));
        assertEquals("http://user.example", prefs().getString("userLogin", null));
        assertEquals("http://feedback.example", prefs().getString("fankui", null));
        assertEquals("3600", prefs().getString("time", null));
        assertEquals("http://vod.example/app/update.php", prefs().getString("updateUrl", null));
        assertEquals("5", prefs().getString("AdTime", null));
        assertEquals(View.VISIBLE, splash.jumpLayout.getVisibility());
        // the replies that arrive later (11 and 10 from two listeners) must not open home again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds of looper time let late replies be handled; null here means the first
        // nextStarted call took the only start of home.
        assertNull(nextStarted());
    }

    /** The stored ad time counts down once a second; skip and DPAD-centre end it. */
    @Test
    public void countdownSkipAndDpadCentre() throws Exception {
        // With AdTime 5 the countdown starts from 5.
        prefs().edit().putString("AdTime", "5").commit();
        // The activity is only created, not started or resumed; the test feeds the handler the
        // messages the online path would send.
        controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // the online path sends 11 (config) and 10 (video sum): still one tick a second
        splash.handler.sendEmptyMessage(11);
        splash.handler.sendEmptyMessage(10);
        // 2.5 seconds of looper time fire only the ticks at 1 s and 2 s, so 5 becomes 4 and then
        // 3; if 11 and 10 each started their own countdown, the label would be lower.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("3", splash.jumpTimeText.getText().toString());
        assertFalse(splash.isFinishing());
        splash.jumpButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        // The first activity was only created, so destroy alone ends it; the second half uses a
        // fresh activity.
        controller.destroy();

        controller = Robolectric.buildActivity(SplashActivity.class).create();
        splash = controller.get();
        splash.handler.sendEmptyMessage(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // DPAD-centre is sent half a second in, before the first tick.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // A further 1.1 seconds lets the work caused by the key run, after which home must have
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }

    /**
     * No network: the dialog, its settings button, the 3 s poll; back from the settings with the
     * network up, the config is fetched and home opens.
     */
    @Test
    public void offlineShowsTheDialogAndOpensHomeWhenOnline() throws Exception {
        // AdTime 0 gives the shortest countdown before home.
        prefs().edit().putString("AdTime", "0").commit();
        // The network is set before start so the first connectivity check already sees it as down.
        network(false);
        final SplashActivity splash = start();
        // getLatestDialog returns the last dialog shown in this test, here the one raised during
        // setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NetworkDialog && dialog.isShowing());
        NetworkDialog networkDialog = (NetworkDialog) dialog;
        assertEquals("网络未连接", networkDialog.titleText.getText().toString());
        // Confirm closes the dialog and opens the wireless settings; getNextStartedActivity
        // removes that intent, so later nextStarted calls see only what comes after it.
        networkDialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, app().getNextStartedActivity().getAction());

        // Seven seconds cover the polls at 3 s and 6 s; with the network still down no screen
        // opens and the splash stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());

        // pause and stop stand for leaving to the settings screen; the network comes up while the
        // splash is away, and restart and resume stand for coming back.
        controller.pause().stop();
        network(true);
        controller.restart().resume();
        // apiBaseUrl is only stored from the config reply, so its presence shows the config was
        // fetched after the return.
        runUntil(() -> splash.isFinishing() && prefs().contains("apiBaseUrl"), 30000);
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }

    /** A failed config request, or a reply that is not JSON, still leads to home. */
    @Test
    public void failedOrGarbledConfigStillOpensHome() {
        prefs().edit().putString("AdTime", "0").commit();
        controller = Robolectric.buildActivity(SplashActivity.class).create();
        // The listeners are called directly, so neither case touches the network.
        new ApiErrorListener(controller.get()).onErrorResponse(new VolleyError("down"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        controller.destroy();

        controller = Robolectric.buildActivity(SplashActivity.class).create();
        // An HTML body cannot be parsed as JSON, yet home must still open.
        new ApiResponseListener(controller.get()).onResponse("<html>busy</html>");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }
}
