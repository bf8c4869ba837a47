/*
 * Exercises the membership screen against the HTTP replies set up through TestSupport. It covers
 * the expiry text, the about images, the goods slots with one pay order and QR code each, slot
 * selection, order polling and the activation code. Every test opens the screen through open(),
 * which keeps the controller so tearDown can close it. A test that closes the screen itself nulls
 * the field so it is not closed twice. Replies arrive asynchronously, so tests wait with idleUntil
 * instead of asserting at once.
 */
package com.drarimex.sjkj;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.google.gson.Gson;
import com.vod.htkj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.listeners.GoodsListTypeToken;
import app.user.v4.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class EmpowerActivityTest {
    /**
     * Null means there is nothing for tearDown to close: either nothing was opened or the test
     * already closed it.
     */
    private ActivityController<EmpowerActivity> controller;

    @Before
    public void setUp() {
        // Stores the base urls the screen builds its requests from, before any activity opens.
        TestSupport.storeBaseUrls();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private EmpowerActivity open() {
        controller = Robolectric.buildActivity(EmpowerActivity.class).setup();
        return controller.get();
    }

    /** Volley's ImageLoader hands bitmaps over after a 100 ms delay, so the paused clock must move. */
    private static void idleClockUntil(java.util.function.BooleanSupplier cond) throws InterruptedException {
        // Each poll moves the paused main-looper clock 100 ms ahead, then checks the condition,
        // for up to 10 s in all.
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        }, 10000);
    }

    /**
     * Finds every thread whose current stack holds a PeriodicChecker frame. A thread is found only
     * while it is inside that class, so callers must poll repeatedly.
     */
    private static Set<Thread> checkerThreads() {
        Set<Thread> found = new HashSet<>();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().equals("app.listeners.PeriodicChecker")) {
                    found.add(t.getKey());
                }
            }
        }
        return found;
    }

    /** A signed-in account's get_info reply (the server's expired vip) replaces the stored date; the branches follow below. */
    @Test
    public void expiryTextFollowsGetInfo() throws Exception {
        TestSupport.signIn("emp");
        TestSupport.setValidVip();
        EmpowerActivity a = open();
        // setValidVip stores a future date. The text can only become 已到期 once the get_info reply
        // overwrites that date.
        idleUntil(() -> a.timeView.getText().toString().equals("已到期"), 10000);
    }

    /** The expiry text's branches: never-expiring, a future date, past, unreadable (no account, so get_info changes nothing). */
    @Test
    public void expiryTextBranches() {
        // One hour ahead in Unix seconds, so this case is shown as a formatted date instead of
        // 已到期.
        String future = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        // Pairs each stored vip value with the text expected for it. The future case is formatted
        // by the same ToastUtils call, so the test does not depend on the date layout.
        String[][] cases = {{"2147483647", "永不到期"}, {future, ToastUtils.formatExpireTime(future, "")},
                {String.valueOf(System.currentTimeMillis() / 1000 - 60), "已到期"}, {"", "已到期"}, {"abc", "已到期"}};
        for (String[] c : cases) {
            // commit is used instead of apply, so the value is written before the activity opens.
            TestSupport.prefs().edit().putString("vip", c[0]).commit();
            EmpowerActivity a = open();
            // The stored value serves as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], a.timeView.getText().toString());
            // Each case opens a new activity and closes it again. The field is cleared so tearDown
            // does not close it a second time.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** The about reply shows the e-code and "forever" images (messages 8 and 10). */
    @Test
    public void aboutShowsEcodeAndForeverImages() throws Exception {
        EmpowerActivity a = open();
        // Both images come through the delayed ImageLoader hand-off, which is why this wait moves
        // the clock.
        idleClockUntil(() -> a.ecodeView.getDrawable() != null && a.foreverImageView.getDrawable() != null);
        assertEquals(View.VISIBLE, a.ecodeView.getVisibility());
        assertEquals(View.VISIBLE, a.foreverImageView.getVisibility());
        assertEquals("http://img.example/ecode.png", a.ecodeUrl);
    }

    /** Time -> get_info -> goods list -> one pay order per goods; focus on a slot shows its price and QR code. */
    @Test
    public void goodsWithQrCodesAndFocusShowsSlot() throws Exception {
        TestSupport.signIn("emp");
        EmpowerActivity a = open();
        // Four QR codes mean every goods item had its pay order answered, so the whole request
        // chain has finished.
        idleUntil(() -> a.qrCodeList.size() == 4, 10000);
        assertEquals(View.VISIBLE, a.itemLayout4.getVisibility());
        assertEquals("月卡", a.goodsName1.getText().toString());
        assertEquals("280元", a.goodsPrice4.getText().toString());
        assertEquals(4, a.orderIds.size());
        // The price and QR panel stays hidden until a slot gets focus.
        assertEquals(View.GONE, a.goodsLinear.getVisibility());

        // itemLayout3 is the third slot, so its order id is orderIds.get(2) and its price is
        // 150.0.
        a.itemLayout3.requestFocus();
        idleClockUntil(() -> a.goodsQrView.getDrawable() != null);
        assertEquals(View.VISIBLE, a.goodsLinear.getVisibility());
        assertEquals(View.VISIBLE, a.payModeTip.getVisibility());
        assertEquals("套餐价格：150.0 元", a.priceTip.getText().toString());
        assertEquals("http://img.example/qr_" + a.orderIds.get(2) + ".png", a.goodsQrUrl);
    }

    /** canSelectGoods: slots ignore click and focus until a pay order has answered; then a click selects and highlights its slot. */
    @Test
    public void slotSelectionWaitsForPayOrders() throws Exception {
        EmpowerActivity a = open();
        // The goods are fed in directly from JSON with no account signed in, so no pay order has
        // answered when the clicks below happen.
        a.showGoods(new Gson().fromJson("[{\"gid\":1,\"gname\":\"月卡\",\"gmoney\":\"30\"},"
                + "{\"gid\":2,\"gname\":\"季卡\",\"gmoney\":\"80\"}]", new GoodsListTypeToken(a).getType()));
        // A click and focus changes made before any answer must be ignored. After the looper
        // idles, the QR url is still null and the panel is still hidden.
        a.itemLayout2.performClick();
        a.itemLayout2.requestFocus();
        a.itemLayout1.requestFocus();
        assertFalse(a.canSelectGoods);
        ShadowLooper.idleMainLooper();
        assertNull(a.goodsQrUrl);
        assertEquals(View.GONE, a.goodsLinear.getVisibility());

        // Two goods give two pay orders. Once both QR codes are in, canSelectGoods turns true.
        idleUntil(() -> a.qrCodeList.size() == 2, 10000);
        assertTrue(a.canSelectGoods);
        a.itemLayout2.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("套餐价格：80.0 元", a.priceTip.getText().toString());
        assertEquals("http://img.example/qr_" + a.orderIds.get(1) + ".png", a.goodsQrUrl);
        // The clicked slot gets bg_input3. getDrawable returns a new instance on each call, so the
        // two are compared by constant state.
        assertEquals(a.getDrawable(R.drawable.bg_input3).getConstantState(), a.itemLayout2.getBackground().getConstantState());
        // the others are plain (bg_input2), which shows focus in a colour of its own
        assertTrue(a.itemLayout1.isFocused());
        // itemLayout1 still holds focus from above, so its background shows the focused colour.
        // Moving focus to the input field brings back the plain colour.
        assertEquals(a.getColor(R.color.home_entry_focused), slotColour(a.itemLayout1));
        a.findViewById(R.id.empower_search_keybord_input).requestFocus();
        assertEquals(0xff3a3f4a, slotColour(a.itemLayout1));
    }

    private static int slotColour(View slot) {
        // The background is a state list. getCurrent picks the drawable for the present state, and
        // its solid colour is read as a GradientDrawable.
        return ((GradientDrawable) slot.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Orders are polled while the screen is open; unpaid stays unpaid, polling goes on, and stops when it closes. */
    @Test
    public void orderPollingWhileOpen() throws Exception {
        TestSupport.signIn("emp");
        // Checker threads that exist before the screen opens are excluded, so only the one it
        // starts is counted.
        Set<Thread> before = checkerThreads();
        EmpowerActivity a = open();
        Set<Thread> mine = new HashSet<>();
        // mine collects across polls, because a checker thread shows up only while it runs checker
        // code. The wait ends when exactly one new thread has been seen.
        idleUntil(() -> {
            mine.addAll(checkerThreads());
            mine.removeAll(before);
            return mine.size() == 1;
        }, 5000);
        idleUntil(() -> a.qrCodeList.size() == 4, 10000);
        // isPaying goes true, then false, then true again. That shows one poll finished with the
        // orders still unpaid and a further poll started.
        idleUntil(() -> a.isPaying, 15000);
        idleUntil(() -> !a.isPaying, 10000);
        assertEquals(4, a.orderIds.size());
        // No success toast appeared, so the unpaid orders were not taken as paid.
        assertFalse("充值成功".equals(TestSupport.latestToastText()));
        idleUntil(() -> a.isPaying, 15000);

        controller.pause().stop().destroy();
        controller = null;
        // Once the activity is destroyed, the checker thread must end within 12 s of join.
        Thread checker = mine.iterator().next();
        checker.join(12000);
        assertFalse(checker.isAlive());
    }

    /** The typed code is sent with the server time; the stand-in refuses it (149). */
    @Test
    public void activationCodeIsRefused() throws Exception {
        TestSupport.signIn("emp");
        EmpowerActivity a = open();
        a.keyboardInput.setText("ABCD1234");
        a.sendCodeButton.performClick();
        // The refusal is seen only as a toast, so the wait ends when that text is the latest one.
        idleUntil(() -> "充值失败，授权码不存在".equals(TestSupport.latestToastText()), 10000);
    }
}
