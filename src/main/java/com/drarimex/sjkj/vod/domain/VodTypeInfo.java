/*
 * Gson target for one page of a list reply: the page's items plus totalpage, videonum and
 * pageindex. With no setters, only the mapping fills them, and a missing data key leaves the list
 * null.
 */
package com.drarimex.sjkj.vod.domain;

import java.util.List;

/**
 * 分类列表、搜索、专题的返回
 */
public class VodTypeInfo {
    private List<VodDataInfo> data;
    private int totalpage;
    private int videonum;
    private int pageindex;

    public List<VodDataInfo> getData() {
        return data;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getVideonum() {
        return videonum;
    }

    public int getPageindex() {
        return pageindex;
    }
}
