/*
 * Plain holder for a channel's name and logo path plus an integer slot. The fields are public and
 * are also reachable through getters and setters that do no checking or conversion.
 */
package com.drarimex.sjkj.dao.bean;

/** A collected TV channel; tvindex is the slot it was collected for. */
public class TVSCollect {
    public String channelname;
    public String channelpic;
    public int tvindex;

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getChannelpic() {
        return channelpic;
    }

    public void setChannelpic(String channelpic) {
        this.channelpic = channelpic;
    }

    public int getTvindex() {
        return tvindex;
    }

    public void setTvindex(int tvindex) {
        this.tvindex = tvindex;
    }
}
