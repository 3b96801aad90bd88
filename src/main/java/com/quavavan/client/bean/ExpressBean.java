/*
 * Moves five shipment fields between components through a Parcel. writeToParcel and the Parcel
 * constructor handle them in one fixed order: three strings, then the int orderType, then orderid.
 * A field that is added or moved on one side must change on the other too, or every later read
 * gets the wrong value.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Courier and number of one shipment, built on the client for LogisticsActivity.
 */
public class ExpressBean implements Parcelable {
    public String expressname;
    public String expressno;
    public String ordenumber;
    /**
     * 0 = order, 3 = package order.
     */
    public int orderType;
    /**
     * Id of the suborder whose logistics are shown.
     */
    public String orderid;

    public ExpressBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expressname);
        dest.writeString(this.expressno);
        dest.writeString(this.ordenumber);
        // orderType is written as an int between strings, so the reading side must use readInt at
        // this same position to keep orderid aligned.
        dest.writeInt(this.orderType);
        dest.writeString(this.orderid);
    }

    protected ExpressBean(Parcel in) {
        this.expressname = in.readString();
        this.expressno = in.readString();
        this.ordenumber = in.readString();
        this.orderType = in.readInt();
        this.orderid = in.readString();
    }

    public static final Creator<ExpressBean> CREATOR = new Creator<ExpressBean>() {
        @Override
        public ExpressBean createFromParcel(Parcel source) {
            return new ExpressBean(source);
        }

        @Override
        public ExpressBean[] newArray(int size) {
            return new ExpressBean[size];
        }
    };
}
