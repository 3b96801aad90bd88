/*
 * Holds an area's code and display name and passes it between Android components through a Parcel.
 * writeToParcel and the Parcel constructor must handle id and then name in the same order.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省、市或区县
 */
public class AreaBean implements Parcelable {
    /**
     * Area code; "-1" marks the "please choose" placeholder.
     */
    public String id;
    public String name;

    public AreaBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel layout: the constructor below reads the same two strings
        // in the same order, so a new field must go at the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected AreaBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel source) {
            return new AreaBean(source);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };
}
