/*
 * Runs an HTTP server on a fixed port while this screen is started and shows the address other
 * devices should use to reach it. onCreate writes the first non-loopback, non-link-local IPv4
 * address into the help text and creates the RemoteServer. onStart builds and starts a new
 * HttpServer with its handlers and registers a package-added receiver, and onStop stops both. When
 * a package whose name matches remoteServer.packageName is installed, the receiver posts a delayed
 * message to remoteServer.handler.
 */
package com.drarimex.sjkj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import app.user.common.v4.DefaultHandler;
import app.user.common.v4.RemoteServer;
import app.user.common.v4.UploadHandler;
import app.user.v4.ToastUtils;

import com.vod.htkj.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import net.sunniwell.android.httpserver.HttpServer;

import org.apache.http.protocol.HttpRequestHandlerRegistry;

public class SettingRemoteActivity extends BaseActivity {

    //默认服务器端口
    public int port = 10101;
    /**
     * Created once in onCreate; its httpServer is replaced on every onStart, so each restart after
     * onStop binds a fresh server to the same port.
     */
    public RemoteServer remoteServer;
    public TextView urlView;

    //app安装广播
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For package broadcasts the data URI has the form package:name, so its
            // scheme-specific part is the package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (packageName.equals(remoteServer.packageName)) {
                Message message = remoteServer.handler.obtainMessage();
                message.arg1 = 1;
                message.obj = packageName;
                message.what = 1002;
                // The message carries what 1002, arg1 1 and the package name, and is delivered
                // about one second after the broadcast.
                remoteServer.handler.sendMessageDelayed(message, 1000L);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_remote);
        findViewById(R.id.setting_remote).setBackgroundResource(R.drawable.video_details_bg);
        urlView = (TextView) findViewById(R.id.remote_installation_content_url_tv);
        String info = getResources().getString(R.string.remote_installation_help_info);
        String localIp = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress instanceof Inet4Address) {
                        localIp = inetAddress.getHostAddress();
                        break;
                    }
                }
                if (localIp != null) {
                    break;
                }
            }
        } catch (SocketException ex) {
            // When no address is found or the lookup fails, string concatenation shows the text
            // "null" in place of the IP.
            localIp = null;
        }
        String text = info + "\thttp://" + localIp + ":" + port;
        urlView.setText(text);
        remoteServer = new RemoteServer(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            remoteServer.httpServer = new HttpServer(port);
            HttpRequestHandlerRegistry registry = remoteServer.httpServer.getHttpRequestHandlerRegistry();
            // Requests to /upload.action go to an UploadHandler that shares remoteServer.handler,
            // and the same instance is stored in remoteServer.uploadHandler; "*" sends every other
            // path to DefaultHandler.
            registry.register("/upload.action", remoteServer.uploadHandler = new UploadHandler(remoteServer.handler, remoteServer.context));
            registry.register("*", new DefaultHandler(remoteServer.context));
            remoteServer.httpServer.start();
        } catch (Exception ex) {
            // Any failure leaves the server stopped, but the receiver below is still registered,
            // which keeps it paired with the unregister in onStop.
            ToastUtils.showToast(context, "远程安装服务启动失败", R.drawable.toast_err);
        }
        //添加app安装广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        this.registerReceiver(packageReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // httpServer stays null if the first construction in onStart threw, which is why it is
        // checked here.
        if (remoteServer.httpServer != null) {
            remoteServer.httpServer.stop();
        }
        unregisterReceiver(packageReceiver);
    }
}
