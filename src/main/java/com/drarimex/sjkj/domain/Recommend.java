/*
 * Wraps the reply's data array. The list stays null when the reply has no such key.
 */
package com.drarimex.sjkj.domain;

import java.util.List;

/**
 * 首页推荐 (/api.php/Tv/top/)
 */
public class Recommend {
    private List<RecommendInfo> data;

    public List<RecommendInfo> getData() {
        return data;
    }
}
