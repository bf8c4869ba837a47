/*
 * Read-only list item whose private fields, named like the JSON keys, are filled only by JSON
 * mapping because it has no setters or constructor; it serves both category pages and the detail's
 * related list.
 */
package com.drarimex.sjkj.vod.domain;

/**
 * 列表中的一部影片
 */
public class VodDataInfo {
    private String id;
    private String vod_id;
    private String title;
    private String pic;
    private String state;
    private String type;

    public String getId() {
        return id;
    }

    public String getVod_id() {
        return vod_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }
}
