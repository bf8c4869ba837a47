/*
 * Gson target for the detail reply, so field names must match the JSON keys exactly. A missing key
 * leaves a string or list null and vip_level 0, which is why showDetail checks url_list and
 * related for null.
 */
package com.drarimex.sjkj.vod.domain;

import java.util.ArrayList;

/** 详情接口的返回（明文 JSON，字段名同接口） */
public class VodDetail {
    public int code;
    public Data data;

    public static class Data {
        public String vod_id;
        public String vod_name;
        public String vod_pic;
        public String vod_actor;
        public String vod_director;
        public String vod_area;
        public String vod_year;
        public String type_name;
        public String vod_rate;
        public String vod_content;
        public int vip_level;
        public String parse_link;
        public String video_duration;
        public String antistop;
        public String time;
        public ArrayList<VodUrlList> url_list;
        public ArrayList<VodDataInfo> related;
    }
}
