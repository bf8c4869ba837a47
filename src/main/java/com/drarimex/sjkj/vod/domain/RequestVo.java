/*
 * Bare holder pairing a Context with a request URL, with no behaviour of its own.
 */
package com.drarimex.sjkj.vod.domain;

import android.content.Context;

/**
 * 一次分页请求
 */
public class RequestVo {
    public Context context;
    public String requestUrl;
}
