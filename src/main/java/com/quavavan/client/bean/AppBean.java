/*
 * Carries a status code plus version, url and info strings, and moves them through a Parcel as one
 * int followed by three strings.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppBean implements Parcelable {
    public int status;
    public String version;
    public String url;
    public String info;


    public AppBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.version);
        dest.writeString(this.url);
        dest.writeString(this.info);
    }

    /**
     * Reads the int first and then the strings, mirroring writeToParcel. Reading a string where
     * the int was written would misalign every later field.
     */
    protected AppBean(Parcel in) {
        this.status = in.readInt();
        this.version = in.readString();
        this.url = in.readString();
        this.info = in.readString();
    }

    public static final Creator<AppBean> CREATOR = new Creator<AppBean>() {
        @Override
        public AppBean createFromParcel(Parcel source) {
            return new AppBean(source);
        }

        @Override
        public AppBean[] newArray(int size) {
            return new AppBean[size];
        }
    };
}
