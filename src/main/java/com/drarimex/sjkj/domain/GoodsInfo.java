/*
 * Read-only holder with no setters, so its values come only from JSON keys gid, gname and gmoney.
 * The price stays a string.
 */
package com.drarimex.sjkj.domain;

/** One membership package of the goods list (Gson, from the RC4 msg of the goods-list reply). */
public class GoodsInfo {
    private int gid;
    private String gname;
    private String gmoney;

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getGmoney() {
        return gmoney;
    }
}
