/*
 * Downloads one URL and saves the response body in the app's private files area, named after the
 * last path segment of the URL. It runs as a Runnable, so the caller chooses the thread. An
 * optional handler gets the total size and then a running byte count. Only an HTTP 200 writes the
 * file and triggers ToastUtils.notifyDownloaded with the full path. Any other status, or any
 * exception, ends the run after a printed stack trace.
 */
package app.user.v4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileDownloader implements Runnable {

    public final Context context;

    public final String url;

    public final Handler handler;

    @Override
    public void run() {
        String filename = url.substring(url.lastIndexOf("/") + 1);
        Log.d("jdoe", "文件路径" + filename);
        try {
            // Spaces are escaped because HttpGet cannot parse a raw space in a URI, so "my
            // file.apk" is requested as "my%20file.apk". The saved filename keeps the space.
            HttpGet getFile = new HttpGet(url.replaceAll(" ", "%20"));
            HttpResponse response = new DefaultHttpClient().execute(getFile);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                InputStream inputStream = response.getEntity().getContent();

                float progress = 0;

                if (null != handler) {
                    // getContentLength is -1 when the server sends no length, so receivers may get
                    // -1 as the total.
                    float totalSize = response.getEntity().getContentLength();
                    // 1001: total size of the download
                    handler.obtainMessage(1001, totalSize).sendToTarget();
                }
                FileOutputStream output;
                output = context.openFileOutput(filename, Context.MODE_PRIVATE);
                // This runs after openFileOutput has created the file, and makes it readable by
                // every app, not just this one.
                context.getFileStreamPath(filename).setReadable(true, false);
                byte buf[] = new byte[1024 * 8];

                for (;;) {

                    int size = inputStream.read(buf);

                    if (size == -1) {
                        break;
                    }
                    if (null != handler) {
                        // The count is cumulative, and one progress message is sent per chunk read
                        // (up to 8 KB each).
                        progress += size;
                        // 1002: bytes downloaded so far
                        handler.obtainMessage(1002, progress).sendToTarget();
                    }

                    output.write(buf, 0, size);
                }
                output.close();
                inputStream.close();
                PackageManager packageManager = context.getPackageManager();
                String packageName;
                try {
                    packageName = packageManager.getPackageInfo(context.getPackageName(), 0).packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    packageName = "";
                }
                // The path is built by hand to point at the file written above. If the package
                // lookup failed, it lacks the package segment.
                ToastUtils.notifyDownloaded(context, "/data/data/" + packageName + "/files/" + filename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FileDownloader(final String url, final Handler handler, final Context context){
        this.url = url;
        this.handler = handler;
        this.context = context;
    }
}
