package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One spec of a goods: id is the goods id of that spec, spec its label.
 */
public class SpecBean implements Parcelable {
    public String id;
    public String spec;

    public SpecBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.spec);
    }

    protected SpecBean(Parcel in) {
        this.id = in.readString();
        this.spec = in.readString();
    }

    public static final Creator<SpecBean> CREATOR = new Creator<SpecBean>() {
        @Override
        public SpecBean createFromParcel(Parcel source) {
            return new SpecBean(source);
        }

        @Override
        public SpecBean[] newArray(int size) {
            return new SpecBean[size];
        }
    };
}
