/*
 * Read-only pair of strings filled from JSON, exposed through getters only.
 */
package com.drarimex.sjkj.domain;

/**
 * 一个频道：名称与台标路径
 */
public class TVStationInfo {
    private String channelname;
    private String channelpic;

    public String getChannelname() {
        return channelname;
    }

    public String getChannelpic() {
        return channelpic;
    }
}
