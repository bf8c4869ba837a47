/*
 * Fetches the encrypted address list from the given host, decrypts it with the app's RSA key, and
 * stores the user, payment and feedback addresses. It does blocking network I/O, so it must run
 * off the main thread.
 */
package app.vod.core.service;

import android.util.Log;

import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.view.MyService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.common.core.util.AppHelper;
import app.user.v4.RsaCipher;

/*
 * 向当前接口地址查询用户、支付和反馈接口地址并保存
 */
public final class ApiUrlRunnable implements Runnable {

    public static final String[] KEYS = {"userLogin", "yiRuYiBaseUrl", "fankui"};

    public final MyService service;
    public final String hostUrl;

    public ApiUrlRunnable(MyService service, String hostUrl) {
        this.service = service;
        this.hostUrl = hostUrl;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(hostUrl + "/api.php/Tv/apiUrl/").openConnection();
            // Five-second connect and read limits keep a dead host from blocking the worker for
            // long.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // An error status throws IOException here, so nothing is stored.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            connection.disconnect();
            // A failed decrypt returns "", which JSONObject rejects with JSONException, so again
            // nothing is saved.
            JSONObject json = new JSONObject(RsaCipher.decrypt(out.toString("UTF-8"), Api.getRsaPrivateKey()));
            for (String key : KEYS) {
                // optString returns "" for a missing key. Empty values are skipped, so previously
                // saved addresses survive.
                String value = json.optString(key);
                if (value.length() > 0) {
                    AppHelper.putString(service, key, value);
                }
            }
        } catch (IOException | JSONException e) {
            Log.e("MyService", "getApiUrl: " + e);
        }
    }
}
