/*
 * Sends the viewer's feedback from the video player's feedback dialog. It first finds the device's
 * IPv4 address through whichever network is active, then works out a display name for the current
 * video type and builds a POST request from both. The request gets a FeedbackResponseListener that
 * is handed the dialog, and the shared FeedbackErrorListener instance. Nothing is sent here: the
 * request is only added to the activity's pendingRequests.
 */
package app.vod.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.common.core.util.AppHelper;
import com.android.volley.Request;
import com.drarimex.sjkj.vod.VideoPlayerActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;

    public FeedbackDialogClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ipAddress ends up null when there is no connection, the network type is not handled, no
        // interface matches or a SocketException occurs. The request is still built and queued
        // with that null.
        String ipAddress;
        NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            ipAddress = null;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // On mobile data the first non-loopback IPv4 address on any interface is used, so the
            // result follows the order in which the interfaces are enumerated.
            try {
                Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
                loop:
                while (true) {
                    // The else branch ends the scan with null once every interface has been
                    // checked without an IPv4 match.
                    if (nis.hasMoreElements()) {
                        Enumeration<InetAddress> ias = nis
                                .nextElement().getInetAddresses();

                        while (ias.hasMoreElements()) {
                            InetAddress ia = ias.nextElement();
                            if (!(ia instanceof Inet4Address) || ia.isLoopbackAddress()) {
                                continue;
                            }
                            ipAddress = ia.getHostAddress();
                            // The labelled break leaves both loops at once; a plain break would
                            // only end the inner address loop, and the outer loop would move on to
                            // the next interface.
                            break loop;
                        }
                    } else {
                        ipAddress = null;
                        break;
                    }
                }
            } catch (SocketException e) {
                ipAddress = null;
                e.printStackTrace();
            }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            // WifiInfo holds the first octet in the low byte, so bytes are read from low to high:
            // 0x0100A8C0 gives 192.168.0.1. Masking with 0xFF after the shift removes sign
            // extension when the top byte is 128 or more.
            int ipInt = wifiInfo.getIpAddress();
            ipAddress = (ipInt & 0xFF) + "." +
                    ((ipInt >> 8) & 0xFF) + "." +
                    ((ipInt >> 16) & 0xFF) + "." +
                    (ipInt >> 24 & 0xFF);
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            // On Ethernet only the interface whose display name is exactly eth0 is checked; any
            // other name leaves ipAddress null.
            ipAddress = null;
            try {
                search:
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface networkInterface = en.nextElement();
                    String name = networkInterface.getDisplayName();
                    Log.i("tag", "网络名字" + name);
                    if (name.equals("eth0")) {
                        for (Enumeration<InetAddress> enumIpAddress = networkInterface
                                .getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddress.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                Log.i("tag", inetAddress.getHostAddress() + "   ");
                                ipAddress = inetAddress.getHostAddress();
                                break search;
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        } else {
            ipAddress = null;
        }

        // A missing userName is sent as an empty string, not null.
        String userName = activity.prefs.getString("userName", "");
        String typeName = null;
        // When typeList is loaded, the name of the last entry whose type equals vodType is used;
        // there is no break, so a later duplicate wins, and typeName stays null if nothing
        // matches. When the list is empty, the raw vodType is sent instead.
        if (activity.typeList.size() > 0) {
            for (int i = 0; i < activity.typeList.size(); i++) {
                if (activity.vodType.equals(activity.typeList.get(i).getType())) {
                    typeName = activity.typeList.get(i).getName();
                }
            }
        } else {
            typeName = activity.vodType;
        }
        String feedback = activity.feedbackInput.getText().toString();
        // The base URL comes from the stored fankui setting. With the empty default, the request
        // URL is only the path.
        String fankuiUrl = AppHelper.getString(activity, "fankui", "");
        FeedbackRequest feedbackRequest = new FeedbackRequest(activity, Request.Method.POST,
                fankuiUrl + "/feedbackApi/saveData.php",
                new FeedbackResponseListener(activity, dialog),
                FeedbackErrorListener.INSTANCE,
                typeName,
                feedback, userName, ipAddress);
        activity.pendingRequests.add(feedbackRequest);
    }
}
