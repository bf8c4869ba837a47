/*
 * Volley request that turns the raw response body into an object of the given class using Gson.
 * parseNetworkResponse, which Volley runs on its network thread, decodes the bytes with the
 * charset from the headers, picks a decryption step from the URL, and then parses. deliverResponse
 * hands the parsed object to the listener. Encoding and JSON syntax errors become ParseError
 * responses.
 */
package com.drarimex.sjkj.network;

import android.util.Log;

import app.common.core.util.AppHelper;
import app.user.v4.RsaCipher;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarimex.sjkj.Api;

import java.io.UnsupportedEncodingException;

public class GsonRequest<T> extends Request<T> {

    /**
     * Either a new Gson or one supplied by the caller, depending on which constructor was used.
     */
    private final Gson mGson;
    private final Class<T> mClazz;
    private final Response.Listener<T> mListener;
    /**
     * Kept so parseNetworkResponse can choose the decryption step from the request's URL.
     */
    private String mUrl;

    private final int ERRORSTATA = 2;

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mClazz = clazz;
        this.mListener = listener;
        this.mUrl = url;
        mGson = new Gson();
    }
    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener,Gson gson) {
        super(method, url, errorListener);
        this.mClazz = clazz;
        this.mListener = listener;
        this.mUrl = url;
        this.mGson = gson;
    }
    @Override
    public void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // 返回的就是json数据,
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Order matters here. Detail URLs also contain the broader prefixes, so they are
            // tested first and parsed as plain text. Other URLs under those prefixes go through
            // RSA, and all remaining URLs go through RC4.
            if (mUrl.contains("/api.php/Tv/vod/?ac=detail") || mUrl.contains("/api.php/Chengcheng1/vod/?ac=detail")) {
            } else if (mUrl.contains("/api.php/Tv") || mUrl.contains("/api.php/Chengcheng1")) {
                jsonString = RsaCipher.decrypt(jsonString, Api.getRsaPrivateKey());
            } else {
                jsonString = AppHelper.decryptRc4(jsonString, Api.getKey());
            }
            Log.d("返回数据", "" + jsonString);
            // Cache headers from the response are attached for Volley's cache. Only encoding and
            // JSON syntax failures are turned into ParseError below; any other exception from the
            // decryption helpers propagates.
            return Response.success(mGson.fromJson(jsonString, mClazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
