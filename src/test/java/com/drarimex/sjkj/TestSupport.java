/*
 * Static helpers for the screen tests. They provide a wall-clock-bounded idle loop for the main
 * looper, the "shenma" preferences the app uses, seeded base URLs, the text of the app's custom
 * toasts, a minimal HTTP client and account set-up on the user server. signIn builds on http and
 * prefs. The login reply has to be turned back into JSON by RsaCipher.decrypt before the token and
 * vip can be read.
 */
package com.drarimex.sjkj;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.vod.htkj.R;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import app.user.v4.RsaCipher;

/** Shared test helpers: waiting for Volley, the app's prefs and toasts, accounts on the stand-in server. */
public final class TestSupport {

    /**
     * Only static helpers live here, so the class cannot be instantiated.
     */
    private TestSupport() {
    }

    /** Idles the paused main looper until cond is true or the timeout passes. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            // idleMainLooper runs tasks that are already due without moving the looper clock; the
            // 10 ms sleep gives Volley's threads time to post their replies.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The app's "shenma" preferences. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shenma", Context.MODE_PRIVATE);
    }

    /** The base URLs that the splash stores from the config reply. */
    public static void storeBaseUrls() {
        // commit so the URLs are in place before a test builds an activity that reads them.
        prefs().edit().putString("apiBaseUrl", "http://vod.example").putString("userLogin", "http://user.example")
                .putString("yiRuYiBaseUrl", "http://pay.example").putString("timeUrl", "http://time.example")
                .putString("fankui", "http://feedback.example").commit();
    }

    /** Text of the latest toast shown through ToastUtils (a custom view), or null. */
    public static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view gives null rather than an exception.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        // The text comes from the tv_smtv_toast view in the custom layout; a toast built without
        // that view also yields null.
        TextView text = toast.getView().findViewById(R.id.tv_smtv_toast);
        return text == null ? null : text.getText().toString();
    }

    /** Plain form POST (or GET when form is null) to the stand-in server. */
    public static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A body is sent only when there is a form; setDoOutput makes HttpURLConnection send a
        // POST.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        // Statuses of 400 and above put the body on the error stream, so failure pages are still
        // returned as text; a null stream gives an empty string through the in != null check.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            // The body is decoded as UTF-8 only once it is complete, so multi-byte characters
            // split across buffer reads stay intact.
            return body.toString("UTF-8");
        }
    }

    /**
     * Registers a new account on the stand-in and signs it in the way the home screen's auto-login
     * does: stores userName, passWord, ckinfo (the token) and the vip that the server hands out
     * (always already past). Returns the account name.
     */
    public static String signIn(String prefix) throws Exception {
        // The suffix is nanoTime modulo 10^9, at most nine digits, so repeated calls get distinct
        // names: prefix "u" with a nanoTime ending in 123456789 gives "u123456789".
        String account = prefix + System.nanoTime() % 1000000000L;
        // The same form serves both registration and auto-login.
        String form = "account=" + URLEncoder.encode(account, "UTF-8") + "&password=pw123456&markcode=test";
        // The registration reply is not checked; only the login reply is read.
        http("http://user.example/api_htkj.php?app=10000&act=user_reg_new", form);
        String reply = RsaCipher.decrypt(http("http://user.example/api_htkj.php?app=10000&act=user_autologin", form),
                Api.getRsaPrivateKey());
        // The token and vip are read from data and data.info in the decrypted reply.
        JSONObject data = new JSONObject(reply).getJSONObject("data");
        prefs().edit().putString("userName", account).putString("passWord", "pw123456")
                .putString("ckinfo", data.getString("token"))
                .putString("vip", data.getJSONObject("info").getString("vip")).commit();
        return account;
    }

    /** Sets a membership that expires in a day (a test's own call; nothing in the app does this). */
    public static void setValidVip() {
        // Stored in seconds since the epoch: now plus 86400 seconds, which is one day.
        prefs().edit().putString("vip", String.valueOf(System.currentTimeMillis() / 1000 + 86400)).commit();
    }
}
