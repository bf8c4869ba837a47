/*
 * Handles the reply listing candidate host addresses. On code 200 it stores the data array on the
 * service, points the index at the first entry and increments the poll counter. It then replaces
 * any running host timer with a new one that runs a HostCheckTask at once. Any other code, or
 * malformed JSON, leaves the service unchanged.
 */
package app.vod.core.service;

import com.android.volley.Response;
import com.drarimex.sjkj.view.MyService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;

/*
 * lun.php 响应：data 为候选接口地址，从第一个开始检查
 */
public final class TimeResponseListener implements Response.Listener<String> {

    public final MyService service;

    public TimeResponseListener(MyService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code") != 200) {
                return;
            }
            service.hostList = json.getJSONArray("data");
            service.currentIndex = 0;
            service.pollCount++;
            // The old timer is cancelled first so only one check sequence runs. A cancelled Timer
            // cannot accept new tasks, so a fresh one is created.
            if (service.hostTimer != null) {
                service.hostTimer.cancel();
            }
            service.hostTimer = new Timer();
            service.hostTimer.schedule(service.new HostCheckTask(), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
