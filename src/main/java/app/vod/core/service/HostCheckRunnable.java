/*
 * Checks one candidate host per run, picked by service.currentIndex from service.hostList. A host
 * whose time endpoint answers 200 is saved as apiBaseUrl, and a fresh timer starts the address
 * lookup at once. A failing host advances the index and sends message 2 to the service handler
 * while candidates remain.
 */
package app.vod.core.service;

import android.util.Log;

import com.drarimex.sjkj.view.MyService;

import org.json.JSONArray;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

import app.common.core.util.AppHelper;

/*
 * 检查候选接口地址：能访问就保存为 apiBaseUrl 并查询其余接口地址，否则检查下一个
 */
public final class HostCheckRunnable implements Runnable {

    public final MyService service;

    public HostCheckRunnable(MyService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        JSONArray list = service.hostList;
        // Nothing happens without a list or once past the last candidate.
        if (list == null || service.currentIndex >= list.length()) {
            return;
        }
        String host = list.optString(service.currentIndex);
        // hostUrl is set before the check, so it names the host being tried even when that host
        // fails.
        service.hostUrl = host;
        if (isAvailable(host + "/api.php/Tv/getTime/")) {
            AppHelper.putString(service, "apiBaseUrl", host);
            // Cancelling the old timer keeps only one lookup timer alive.
            if (service.apiTimer != null) {
                service.apiTimer.cancel();
            }
            service.apiTimer = new Timer();
            service.apiTimer.schedule(service.new ApiUrlTask(), 0);
        } else {
            service.retryCount++;
            service.currentIndex++;
            // Example with three hosts: index 1 fails, the index becomes 2 and message 2 is sent;
            // if index 2 then fails, the index becomes 3 and nothing more is sent.
            if (service.currentIndex < list.length()) {
                service.handler.sendEmptyMessage(2);
            }
        }
    }

    public static boolean isAvailable(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            // Only an exact 200 counts as available. Redirects and other codes do not, and any
            // IOException is logged and returns false.
            return code == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Log.e("MyService", "checkDomain: " + url + " " + e);
            return false;
        }
    }
}
