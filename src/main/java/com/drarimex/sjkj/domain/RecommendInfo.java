/*
 * Read-only record of one recommendation. Every field is a string, as in the JSON, including slot,
 * state and type. With no setters, values come only from deserialisation.
 */
package com.drarimex.sjkj.domain;

/**
 * 一条推荐：tjwei 为推荐位 "1".."6"
 */
public class RecommendInfo {
    private String id;
    private String tjwei;
    private String tjinfo;
    private String tjpicslideurl;
    private String state;
    private String tjtype;

    public String getId() {
        return id;
    }

    public String getTjwei() {
        return tjwei;
    }

    public String getTjinfo() {
        return tjinfo;
    }

    public String getTjpicslideurl() {
        return tjpicslideurl;
    }

    public String getState() {
        return state;
    }

    public String getTjtype() {
        return tjtype;
    }
}
