/*
 * Checks the remote-install screen, which runs an HTTP server on port 10101 while it is open. The
 * first test fetches the server's page, posts multipart uploads to /upload.action through upload,
 * and inspects the install intent, the saved file and the install toast. The second test binds the
 * port itself first, so the screen's server cannot start. Both tests use the same fixed port, so
 * every activity is torn down before its test returns.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingRemoteActivityTest {

    /** A file uploaded to the screen's server on port 10101 is saved and offered for install. */
    @Test
    public void uploadedApkIsSavedAndOfferedForInstall() throws Exception {
        ActivityController<SettingRemoteActivity> c = Robolectric.buildActivity(SettingRemoteActivity.class).setup();
        SettingRemoteActivity a = c.get();
        try {
            // The address shown on screen must end in the server's port.
            assertTrue(((TextView) a.findViewById(R.id.remote_installation_content_url_tv)).getText().toString().endsWith(":10101"));
            assertTrue(TestSupport.http("http://127.0.0.1:10101/", null).contains("action=\"/upload.action\""));

            // the form sent with no file chosen gets the page's failure answer, and nothing is offered
            assertTrue(upload("", new byte[0]).contains("上传失败"));
            // Idling runs any work already posted to the main thread, so the null below means the
            // empty upload started nothing, not merely that nothing has started yet.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(a).peekNextStartedActivity());

            // These bytes are later compared byte for byte with the saved file, so any change made
            // while saving fails the test.
            byte[] apk = {'P', 'K', 3, 4, 0, (byte) 0xff, '\r', '\n', 1};
            assertTrue(upload("demo.apk", apk).contains("上传成功"));
            // The install intent appears asynchronously after the reply, so the looper is idled
            // for up to 10 seconds until an activity has been started.
            TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
            Intent install = shadowOf(a).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            File saved = new File(a.getFilesDir(), "demo.apk");
            // The intent's data must point at the file saved under the app's files directory with
            // the uploaded name.
            assertEquals(saved.getAbsolutePath(), install.getData().getPath());
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));

            // the package-added receiver reports the install of the uploaded package
            a.remoteServer.packageName = "com.demo.app";
            a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.demo.app")));
            // Moving the looper clock on by one second lets the broadcast be delivered and the
            // toast it causes be shown.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            assertEquals("com.demo.app 安装成功", TestSupport.latestToastText());
        } finally {
            c.pause().stop().destroy();
        }
    }

    /** With the port taken the screen says that its server did not start, and leaving it does not crash. */
    @Test
    public void portInUseIsReported() throws Exception {
        // try-with-resources keeps the port bound for the whole activity lifecycle and frees it
        // afterwards.
        try (ServerSocket taken = new ServerSocket(10101)) {
            // Going through pause, stop and destroy checks that teardown copes with a server that
            // never started.
            Robolectric.buildActivity(SettingRemoteActivity.class).setup().pause().stop().destroy();
            assertEquals("远程安装服务启动失败", TestSupport.latestToastText());
        }
    }

    /** Posts the remote-install page's form with one file part; returns the page that answers. */
    private static String upload(String filename, byte[] data) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:10101/upload.action").openConnection();
        conn.setDoOutput(true);
        // The boundary XyZ must match the delimiters written below; the body carries a single part
        // named file.
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + filename + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(data);
            // The closing delimiter ends with a double dash, which marks the end of the multipart
            // body.
            out.write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
        }
        // Both the success page and the failure page come back with status 200, so callers tell
        // them apart by the body text.
        assertEquals(200, conn.getResponseCode());
        // The \A delimiter makes Scanner return the whole stream as a single token.
        return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
