/*
 * Tests the home screen and the two services it relies on, using HTTP replies set up through
 * TestSupport. runUntil, borrowed from SplashActivityFlowTest, waits up to the given milliseconds
 * for asynchronous results. start() keeps the controller so tearDown closes whichever home
 * activity is open last. The tests cover weather, logo and wallpaper, the category and topic
 * entries, the update dialog, auto-login, the exit dialog, the repeating JSONService request, and
 * host selection in MyService.
 */
package com.drarimex.sjkj;

import static com.drarimex.sjkj.SplashActivityFlowTest.app;
import static com.drarimex.sjkj.SplashActivityFlowTest.runUntil;
import static com.drarimex.sjkj.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.drarimex.sjkj.view.JSONService;
import com.drarimex.sjkj.view.MyService;
import com.drarimex.sjkj.vod.VodTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.listeners.UpdateCheckListener;
import app.main.listeners.w4.NetworkDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        TestSupport.storeBaseUrls();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    /** Weather, logo, wallpaper, then a category entry opens the list of that category. */
    @Test
    public void homeLoadsAndOpensACategoryList() throws Exception {
        // The wallpaper url is stored before start. Its load is seen as the layout background
        // becoming a BitmapDrawable.
        prefs().edit().putString("wallpaper", "http://www.channel-host.example/skin/1.png").commit();
        final HomeActivity home = start();
        runUntil(() -> home.weatherText.getText().length() > 0, 30000);
        runUntil(() -> home.logoImage.getDrawable() != null, 30000);
        runUntil(() -> home.mainLayout.getBackground() instanceof BitmapDrawable, 30000);
        assertEquals("晴 18℃", home.weatherText.getText().toString());
        // Opening home starts MyService. This assertion consumes that service intent.
        assertEquals(MyService.class.getName(), app().getNextStartedService().getComponent().getClassName());

        // The comic tile sends TYPE COMIC and title 动漫. The list screen is then built from the
        // same intent to check that it loads 3 items.
        home.findViewById(com.vod.htkj.R.id.rb_bm_comic).performClick();
        Intent intent = app().getNextStartedActivity();
        assertEquals(VodTypeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("COMIC", intent.getStringExtra("TYPE"));
        assertEquals("动漫", intent.getStringExtra("TITLE"));
        final VodTypeActivity list = Robolectric.buildActivity(VodTypeActivity.class, intent).setup().get();
        runUntil(() -> list.gridView.getAdapter().getCount() == 3, 30000);
    }

    /** The topic entry lists the server's topics and opens the chosen one with TopicActivity's extras. */
    @Test
    public void topicEntryOpensTheChosenTopic() throws Exception {
        HomeActivity home = start();
        home.findViewById(com.vod.htkj.R.id.ll_topic).performClick();
        // The topics come from a reply, so the dialog appears only after it arrives.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        // Position 1 is the second topic, and its fields become the TopicActivity extras.
        dialog.getListView().performItemClick(null, 1, 1);
        Intent intent = app().getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("COMIC", intent.getStringExtra("TYPE"));
        assertEquals("topic-2", intent.getStringExtra("linkurl"));
        assertEquals("topic/2.png", intent.getStringExtra("bigpic"));
        assertEquals("全家一起看的动画", intent.getStringExtra("describe"));
    }

    /** A newer server version shows the dialog and the download ends at the installer; the same one does not. */
    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        prefs().edit().putString("updateUrl", "http://vod.example/app/update.php").commit();
        // Sets the appVersion reported by the server to 1.1, newer than the V1.0 the about screen
        // shows.
        TestSupport.http("http://127.0.0.1/__standin/set?key=appVersion&value=1.1", "");
        final HomeActivity home;
        try {
            home = start();
            runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        } finally {
            // Runs in finally so version 1.0 is restored even if the dialog never appears, leaving
            // later tests to see the app's own version.
            TestSupport.http("http://127.0.0.1/__standin/set?key=appVersion&value=1.0", "");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        // The positive button starts the download. The wait ends when an ACTION_VIEW intent is
        // queued. It is only peeked, so the assertion below can still take it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> {
            Intent next = app().peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }, 30000);
        assertTrue(app().getNextStartedActivity().getData().getPath().endsWith("/files/vod-1.1.apk"));
        assertEquals(View.GONE, home.progressBar.getVisibility());
        // The bar is hidden but left at 100, which shows the download ran to its end.
        assertEquals(100, home.progressBar.getProgress());

        // Clears the recorded dialog, so null below means no new dialog was shown.
        ShadowAlertDialog.reset();
        String same = TestSupport.http("http://vod.example/app/update.php", null);
        // The reply now reports the same version as the app. Fed straight to the listener, it must
        // not show a dialog.
        new UpdateCheckListener(home).onResponse(same);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Auto-login keeps a good account's token and clears an account the server refuses. */
    @Test
    public void autoLoginKeepsAGoodAccountAndClearsABadOne() throws Exception {
        TestSupport.signIn("home");
        // ckinfo is removed, so it can only come back through auto-login.
        prefs().edit().remove("ckinfo").commit();
        final HomeActivity home = start();
        runUntil(() -> prefs().getString("ckinfo", null) != null, 30000);
        assertEquals("自动登录成功", TestSupport.latestToastText());
        // The first home screen is closed here. start then replaces the controller, so tearDown
        // closes only the second one.
        controller.pause().stop().destroy();

        // With a wrong password the login is refused. The home screen then clears userName, ckinfo
        // and vip.
        prefs().edit().putString("passWord", "wrong").commit();
        start();
        runUntil(() -> prefs().getString("userName", null) == null, 30000);
        assertNull(prefs().getString("ckinfo", null));
        assertNull(prefs().getString("vip", null));
    }

    /** Back asks first: cancel stays, confirm leaves. */
    @Test
    public void backKeyAsksBeforeLeaving() {
        HomeActivity home = start();
        home.onBackPressed();
        NetworkDialog dialog = (NetworkDialog) ShadowDialog.getLatestDialog();
        // The dialog on show is the activity's own networkDialog field.
        assertSame(home.networkDialog, dialog);
        assertEquals("确定要退出吗？", dialog.messageText.getText().toString());
        dialog.cancelButton.performClick();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        dialog.confirmButton.performClick();
        assertTrue(home.isFinishing());
        // Confirm finishes the screen without starting another one.
        assertNull(app().getNextStartedActivity());
    }

    /** JSONService sends its log request again every interval, not once. */
    @Test
    public void logServiceRepeatsItsRequest() throws Exception {
        ServiceController<JSONService> service = Robolectric.buildService(JSONService.class);
        // The interval is set before create, so repeats happen within the wait. Two log lines
        // under the JSONService tag prove the request was sent more than once.
        service.get().logIntervalMs = 200;
        service.create();
        try {
            runUntil(() -> ShadowLog.getLogsForTag("JSONService").size() >= 2, 30000);
        } finally {
            service.destroy();
        }
    }

    /** MyService: lun.php lists the hosts, the one that answers becomes apiBaseUrl, then its api urls are stored. */
    @Test
    public void serviceStoresTheHostThatAnswersAndItsApiUrls() throws Exception {
        // Starts from an old base with no api urls. The test passes only once the service has
        // stored the answering host and both urls.
        prefs().edit().putString("apiBaseUrl", "http://old.example").remove("userLogin").remove("fankui").commit();
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
        try {
            runUntil(() -> prefs().contains("userLogin") && prefs().contains("fankui"), 30000);
            assertEquals("http://vod.example", prefs().getString("apiBaseUrl", null));
            assertEquals("http://user.example", prefs().getString("userLogin", null));
            assertEquals("http://feedback.example", prefs().getString("fankui", null));
        } finally {
            service.destroy();
        }
    }
}
