/*
 * Decrypts HomeActivity's weather reply and shows its tianqi value in weatherText.
 */
package app.listeners;

import com.android.volley.Response;
import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.v4.RsaCipher;

/*
 * 获取当前天气参数响应体
 */
public final class WeatherResponse implements Response.Listener<String> {

    public final HomeActivity activity;

    public WeatherResponse(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // The body is RSA-encrypted and is decrypted with the private key from Api; the plain
            // text is JSON.
            String json = RsaCipher.decrypt(response, Api.getRsaPrivateKey());
            // getString throws JSONException when tianqi is missing, which leaves activity.weather
            // unchanged. A JSON null comes back as the text "null", which the next check skips, so
            // the label keeps its old text.
            activity.weather = new JSONObject(json).getString("tianqi");
            if (!activity.weather.equals("null") && activity.weather != null) {
                activity.weatherText.setText("" + activity.weather);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
