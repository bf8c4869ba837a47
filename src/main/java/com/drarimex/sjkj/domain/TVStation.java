/*
 * Reply wrapper with a status code string and the channel list. Both stay null when missing from
 * the JSON.
 */
package com.drarimex.sjkj.domain;

import java.util.List;

/**
 * 系统频道列表 (channel/getsyschannel.json)
 */
public class TVStation {
    private String code;
    private List<TVStationInfo> data;

    public String getCode() {
        return code;
    }

    public List<TVStationInfo> getData() {
        return data;
    }
}
