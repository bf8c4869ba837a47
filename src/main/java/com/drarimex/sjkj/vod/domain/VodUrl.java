/*
 * One episode, made parcelable so it can be carried in an Intent or Bundle. writeToParcel writes
 * name and then url, and createFromParcel reads them back in that order; changing one order
 * without the other would swap the two fields.
 */
package com.drarimex.sjkj.vod.domain;

import android.os.Parcel;
import android.os.Parcelable;

/** 一集：名称和地址（详情 url_list[].urls[]） */
public class VodUrl implements Parcelable {
    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, since writeString records null and readString returns it.
        dest.writeString(name);
        dest.writeString(url);
    }

    public static final Creator<VodUrl> CREATOR = new Creator<VodUrl>() {
        @Override
        public VodUrl createFromParcel(Parcel in) {
            VodUrl u = new VodUrl();
            u.name = in.readString();
            u.url = in.readString();
            return u;
        }

        @Override
        public VodUrl[] newArray(int size) {
            return new VodUrl[size];
        }
    };
}
