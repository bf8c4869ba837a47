/*
 * Parses a multipart upload by hand. It finds the first filename, copies the bytes between that
 * part's blank header line and the next boundary into app-private storage, and makes the file
 * world-readable. It then posts the file's path as message 1001 to the given handler. The reply
 * page reports success or failure.
 */
package app.user.common.v4;

import android.content.Context;
import android.os.Handler;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * POST /upload.action (multipart/form-data)：保存上传的文件，再通知 RemoteServer 安装
 */
public class UploadHandler implements HttpRequestHandler {

    public Handler handler;
    public Context context;

    public UploadHandler(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext httpContext) throws HttpException, IOException {
        String result = "上传失败";
        // A request without a body, such as a GET, gets the failure page.
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
            String type = entity.getContentType().getValue();
            // The closing delimiter is CRLF, two dashes and the boundary token; for example,
            // boundary=abc gives "\r\n--abc".
            String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
            // The whole body is held in memory before parsing.
            byte[] body = EntityUtils.toByteArray(entity);
            // ISO-8859-1 maps each byte to one char, so char offsets are byte offsets
            String text = new String(body, "ISO-8859-1");
            // indexOf returns -1 when there is no filename, which makes nameStart 9, and the check
            // below rejects that.
            int nameStart = text.indexOf("filename=\"") + 10;
            // no file chosen: the form sends filename=""
            if (nameStart >= 10 && text.charAt(nameStart) != '"') {
                String name = text.substring(nameStart, text.indexOf('"', nameStart));
                // The name is re-decoded as UTF-8 and cut to its last path segment, so dir/app.apk
                // is saved as app.apk.
                name = new File(new String(name.getBytes("ISO-8859-1"), "UTF-8")).getName();
                // The file bytes start after the part's blank header line.
                int dataStart = text.indexOf("\r\n\r\n", nameStart) + 4;
                // Stops at the delimiter, which leaves out the CRLF in front of it.
                int dataEnd = text.indexOf(boundary, dataStart);
                // MODE_PRIVATE replaces any existing file of the same name.
                FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
                out.write(body, dataStart, dataEnd - dataStart);
                out.close();
                // 安装程序要能读到这个文件
                File file = context.getFileStreamPath(name);
                file.setReadable(true, false);
                // Message 1001 carries the absolute path to RemoteServer's handler.
                handler.obtainMessage(1001, file.getAbsolutePath()).sendToTarget();
                result = "上传成功，请在电视上确认安装：" + name;
            }
        }
        response.setEntity(new StringEntity("<html><body>" + result + "</body></html>",
                ContentType.create("text/html", "UTF-8")));
    }
}
