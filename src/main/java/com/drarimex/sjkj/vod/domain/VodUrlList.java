/*
 * One play source with its episodes, parcelable as a whole. name is written first and then urls as
 * a typed list through VodUrl's own writeToParcel, and createFromParcel reads them back in the
 * same order.
 */
package com.drarimex.sjkj.vod.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** 一个播放源及其剧集（详情 url_list[]） */
public class VodUrlList implements Parcelable {
    public String name;
    /**
     * Initialised here because createFromParcel reads into this existing list instead of creating
     * one.
     */
    public ArrayList<VodUrl> urls = new ArrayList<VodUrl>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(urls);
    }

    public static final Creator<VodUrlList> CREATOR = new Creator<VodUrlList>() {
        @Override
        public VodUrlList createFromParcel(Parcel in) {
            VodUrlList l = new VodUrlList();
            l.name = in.readString();
            // Fills the list made by the field initializer, building each element with
            // VodUrl.CREATOR.
            in.readTypedList(l.urls, VodUrl.CREATOR);
            return l;
        }

        @Override
        public VodUrlList[] newArray(int size) {
            return new VodUrlList[size];
        }
    };
}
