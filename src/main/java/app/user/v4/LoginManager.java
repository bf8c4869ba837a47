/*
 * Builds login requests and puts them on the caller's Volley queue. The request keeps a reference
 * to this manager and reads its context when the form body is built.
 */
package app.user.v4;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import app.common.core.config.Config;
import app.strings.StringUtils;

public class LoginManager {

    public Context context;

    public RequestQueue requestQueue;

    public SharedPreferences prefs;

    public LoginManager(final Context context, final RequestQueue requestQueue) {
        this.context = context;
        this.requestQueue = requestQueue;
        prefs = context.getSharedPreferences("shenma", Context.MODE_PRIVATE);
    }

    public final void login(final String account, final String password, final String verifyCode
            , final Response.Listener<String> listener
            , final Response.ErrorListener errorListener
    ) {
        // The base URL is read from the "userLogin" preference on every call, so changing it takes
        // effect on the next login.
        String userLogin = Config.AppHelper.getPref(context, "userLogin", "");
        // The app id in this query string matches the "appid" form field that LoginRequest sends.
        LoginRequest request = new LoginRequest(this, Request.Method.POST, StringUtils.join(userLogin, "/api_htkj.php?app=10000&act=user_logon_new")
                , listener, errorListener, account, password, verifyCode);
        requestQueue.add(request);
    }

}
