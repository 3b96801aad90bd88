package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order that a submit returns and that PayActivity pays.
 */
public class SubmitOrderBean implements Parcelable {
    public String orderid;
    public String orderno;
    public float totalprice;

    public SubmitOrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.orderno);
        dest.writeFloat(this.totalprice);
    }

    protected SubmitOrderBean(Parcel in) {
        this.orderid = in.readString();
        this.orderno = in.readString();
        this.totalprice = in.readFloat();
    }

    public static final Creator<SubmitOrderBean> CREATOR = new Creator<SubmitOrderBean>() {
        @Override
        public SubmitOrderBean createFromParcel(Parcel source) {
            return new SubmitOrderBean(source);
        }

        @Override
        public SubmitOrderBean[] newArray(int size) {
            return new SubmitOrderBean[size];
        }
    };
}
