/*
 * Drives UserActivity's account flows under Robolectric. Each test starts the activity, fills the
 * fields of the dialog it shows and presses dialog buttons, then waits for the toasts and shared
 * preferences that the app's network callbacks write. Base URLs must be stored before each test,
 * and the helpers newAccount, smsCode and http send real HTTP requests to prepare or check server
 * state. The controller field lets @After tear down whatever start() built. Server replies arrive
 * asynchronously, so assertions follow waitToast or idleUntil rather than the button press itself.
 */
package com.drarimex.sjkj;

import static com.drarimex.sjkj.TestSupport.http;
import static com.drarimex.sjkj.TestSupport.idleUntil;
import static com.drarimex.sjkj.TestSupport.latestToastText;
import static com.drarimex.sjkj.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vod.htkj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    /**
     * The act name is appended to this prefix, e.g. USER + "user_reg_new" for registration and
     * "user_logon_new" for login.
     */
    private static final String USER = "http://user.example/api_htkj.php?app=10000&act=";
    private ActivityController<UserActivity> controller;
    private UserActivity a;

    /**
     * Runs before every test so that the activity's requests resolve against the stored hosts.
     */
    @Before
    public void baseUrls() {
        TestSupport.storeBaseUrls();
    }

    @After
    public void destroy() {
        // The controller stays null when a test fails before start(); otherwise the lifecycle is
        // walked back in order: pause, stop, destroy.
        if (controller != null) controller.pause().stop().destroy();
    }

    private UserActivity start() {
        // setup() runs create, start, resume and visible, so any dialog the activity opens at
        // startup already exists when this returns; the activity is kept in a for the other
        // helpers.
        controller = Robolectric.buildActivity(UserActivity.class).setup();
        return a = controller.get();
    }

    /** Opens a menu entry (0 登录, 1 注销, 2 找回密码, 3 绑定邮箱, 4 账号信息) and returns its dialog. */
    private AlertDialog menu(int position) {
        ListView list = (ListView) a.findViewById(R.id.list);
        list.performItemClick(null, position, position);
        // Reads the activity's dialog field after the click, so the result is whichever dialog the
        // item listener last assigned to it.
        return (AlertDialog) a.dialog;
    }

    private static void type(AlertDialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling runs the messages the click posted on the main thread, so synchronous results
        // such as validation toasts are in place; replies from the network still need waitToast.
        ShadowLooper.idleMainLooper();
    }

    private static void waitToast(String text) throws InterruptedException {
        // Matches only the latest toast, so a message that was shown and then replaced by another
        // will not satisfy the wait.
        idleUntil(() -> text.equals(latestToastText()), 10000);
    }

    private static String text(UserActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String newAccount() throws Exception {
        // nanoTime modulo 1e9 keeps the name to "u" plus at most nine digits, while making a clash
        // with earlier runs unlikely.
        String name = "u" + System.nanoTime() % 1000000000L;
        // Registers straight over HTTP without the UI, so the account exists on the server but
        // nothing about it is stored in prefs.
        http(USER + "user_reg_new", "account=" + name + "&password=pw123456&markcode=t");
        return name;
    }

    private static String smsCode(String key) throws Exception {
        // Fetches the code sent for a phone or account key from a local endpoint, so the test can
        // type it as a user would.
        return http("http://127.0.0.1/__standin/sms?phone=" + key, null);
    }

    private void login(String name, String password) {
        // Works only when no account is stored, because the dialog it fills is the one the
        // activity opens on its own.
        AlertDialog d = (AlertDialog) start().dialog;   // not signed in: the login dialog opens
        type(d, R.id.user_name_et, name);
        type(d, R.id.user_pass_et, password);
        press(d, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void registerSignsTheNewAccountIn() throws Exception {
        String name = "r" + System.nanoTime() % 1000000000L;
        AlertDialog d = (AlertDialog) start().dialog;
        type(d, R.id.user_name_et, name);
        type(d, R.id.user_pass_et, "pw123456");
        press(d, AlertDialog.BUTTON_NEUTRAL);
        waitToast("自动登录成功");   // after 注册成功, the token and vip come through auto-login
        // Both the stored preference and the header text must show the newly registered name.
        assertEquals(name, prefs().getString("userName", null));
        assertEquals(name, text(a, R.id.tv_user_name));
    }

    @Test
    public void loginStoresAccountTokenAndTheExpiredVip() throws Exception {
        String name = newAccount();
        login(name, "pw123456");
        waitToast("自动登录成功");   // after 登录成功, the token and vip come through auto-login
        // userInfo is filled by a request that can finish after the toast, so it is awaited
        // separately.
        idleUntil(() -> a.userInfo != null, 10000);
        assertEquals(name, prefs().getString("userName", null));
        assertEquals("pw123456", prefs().getString("passWord", null));
        assertNotNull(prefs().getString("ckinfo", null));
        // vip holds epoch seconds, so comparing it with currentTimeMillis / 1000 shows that a
        // fresh account's vip is already in the past.
        assertTrue(Long.parseLong(prefs().getString("vip", null)) < System.currentTimeMillis() / 1000);
        assertEquals("已登录", text(a, R.id.tv_logout_msg));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        // Expects "demo" to exist on the server with another password; the server's own message is
        // the toast that appears.
        login("demo", "wrong");
        waitToast("密码错误");
        assertNull(prefs().getString("userName", null));
        assertEquals(a.getString(R.string.no_login), text(a, R.id.tv_logout_msg));
    }

    @Test
    public void logoutClearsTheAccountAndTheTexts() throws Exception {
        // An account stored before start() keeps the login dialog closed; menu entry 1 is logout.
        TestSupport.signIn("lo");
        start();
        // Logout needs no server reply, so after press() idles the looper the prefs and texts are
        // already cleared.
        press(menu(1), AlertDialog.BUTTON_POSITIVE);
        assertNull(prefs().getString("userName", null));
        assertNull(prefs().getString("passWord", null));
        assertEquals("您还没有登录哦~", text(a, R.id.tv_user_name));
        assertEquals("未登录", text(a, R.id.tv_logout_msg));
    }

    @Test
    public void smsCodeStartsASixtySecondCountdown() throws Exception {
        // The account name doubles as the phone key: the same string is typed into the phone field
        // and then used to fetch the code.
        String name = TestSupport.signIn("sm");
        start();
        AlertDialog d = menu(2);
        type(d, R.id.user_phone_et, name);
        Button send = (Button) d.findViewById(R.id.send_code_bt);
        send.performClick();
        waitToast("验证码已发送");
        assertFalse(smsCode(name).isEmpty());
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重发"));
        // Advances the paused clock by 61 s, one second past the countdown, so the tick that
        // re-enables the button has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void resetPasswordWithTheSmsCode() throws Exception {
        String name = TestSupport.signIn("rp");
        start();
        AlertDialog d = menu(2);
        type(d, R.id.user_phone_et, name);
        d.findViewById(R.id.send_code_bt).performClick();
        waitToast("验证码已发送");
        type(d, R.id.user_code_et, smsCode(name));
        type(d, R.id.user_new_pass_et, "newpw789");
        press(d, AlertDialog.BUTTON_POSITIVE);
        waitToast("密码重置成功");
        // A fresh HTTP login with the new password proves the reset reached the server; the reply
        // only has to contain "200".
        assertTrue(http(USER + "user_logon_new", "account=" + name + "&password=newpw789").contains("200"));
    }

    @Test
    public void bindEmailWithTheCodeSentForTheAccount() throws Exception {
        String name = TestSupport.signIn("bd");
        start();
        AlertDialog d = menu(3);
        // The bind dialog is prefilled with the signed-in account name.
        assertEquals(name, ((EditText) d.findViewById(R.id.bind_name_et)).getText().toString());
        type(d, R.id.bind_phone_et, "tv@example.cn");
        d.findViewById(R.id.send_code_bt).performClick();
        waitToast("验证码已发送");
        type(d, R.id.bind_code_et, smsCode(name));
        press(d, AlertDialog.BUTTON_POSITIVE);
        waitToast("绑定成功");
        // The bound address reaches userInfo only after a later refresh, so the test waits for it
        // before opening menu entry 4.
        idleUntil(() -> a.userInfo != null && a.userInfo.contains("tv@example.cn"), 10000);
        String shown = shadowOf(menu(4)).getMessage().toString();
        assertTrue(shown, shown.contains("邮箱：tv@example.cn"));
    }

    @Test
    public void userInfoIsShownFromTheMenu() throws Exception {
        String name = TestSupport.signIn("ui");
        start();
        idleUntil(() -> a.userInfo != null, 10000);
        AlertDialog d = menu(4);
        String shown = shadowOf(d).getMessage().toString();
        assertTrue(shown, shown.startsWith("账号：" + name + "\n"));
    }

    /** BindAccountListener's checks, each with every later field also wrong, so the order shows. */
    @Test
    public void bindFormChecksRunInOrderAndSendNothing() throws Exception {
        TestSupport.signIn("bc");
        start();
        String[][] cases = {
                {"", "", "", "您还没输入账号"},
                {"acc", "", "", "您还没输入邮箱号"},
                {"acc", "a@b.c", "", "邮箱号长度不正确"},
                {"acc", "abcdefg", "", "邮箱号不正确"},
                {"acc", "tv@example.cn", "", "您还没输入验证码"}};
        for (String[] c : cases) {
            AlertDialog d = menu(3);
            type(d, R.id.bind_name_et, c[0]);
            type(d, R.id.bind_phone_et, c[1]);
            type(d, R.id.bind_code_et, c[2]);
            press(d, AlertDialog.BUTTON_POSITIVE);
            // No wait is needed, because these checks toast on the click itself, so the latest
            // toast already belongs to this row.
            assertEquals(c[3], latestToastText());
            // No progress dialog means that no request was started for the rejected form.
            assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        }
    }

    /** Other server codes: the message is shown and nothing is stored or changed. */
    @Test
    public void errorCodesShowTheMessage() throws Exception {
        AlertDialog d = (AlertDialog) start().dialog;
        type(d, R.id.user_name_et, "demo");
        type(d, R.id.user_pass_et, "x");
        // Neutral registers, and "demo" is already taken, so the server's error text is shown and
        // nothing is stored.
        press(d, AlertDialog.BUTTON_NEUTRAL);
        waitToast("账号已存在");
        assertNull(prefs().getString("userName", null));

        String name = newAccount();
        d = menu(2);
        type(d, R.id.user_phone_et, name);
        // No code was ever requested for this account, so "000000" gets the code error back from
        // the server.
        type(d, R.id.user_code_et, "000000");
        type(d, R.id.user_new_pass_et, "other");
        press(d, AlertDialog.BUTTON_POSITIVE);
        waitToast("验证码错误");
        // The original password still logs in, showing the rejected reset changed nothing on the
        // server.
        assertTrue(http(USER + "user_logon_new", "account=" + name + "&password=pw123456").contains("200"));
    }
}
