/*
 * Serves a fixed UTF-8 HTML upload form whatever the method or path. Its field name, multipart
 * encoding and action match what UploadHandler parses, so changing the form means changing that
 * parser as well.
 */
package app.user.common.v4;

import android.content.Context;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

import java.io.IOException;

/**
 * 其他路径：返回上传 APK 的页面
 */
public class DefaultHandler implements HttpRequestHandler {

    public Context context;

    public DefaultHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext httpContext) throws HttpException, IOException {
        // The multipart encoding produces the filename attribute that UploadHandler searches for.
        // The accept attribute only filters the browser's file picker.
        response.setEntity(new StringEntity("<html><head><meta charset=\"utf-8\"><title>远程安装</title></head><body>"
                + "<form action=\"/upload.action\" method=\"post\" enctype=\"multipart/form-data\">"
                + "<input type=\"file\" name=\"file\" accept=\".apk\"><input type=\"submit\" value=\"上传并安装\">"
                + "</form></body></html>", ContentType.create("text/html", "UTF-8")));
    }
}
