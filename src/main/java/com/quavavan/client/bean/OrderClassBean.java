package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order tab: its title and the order type it lists.
 */
public class OrderClassBean implements Parcelable {
    public String name;
    /**
     * Sent to the order list request.
     */
    public String type;

    public OrderClassBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    protected OrderClassBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
    }

    public static final Creator<OrderClassBean> CREATOR = new Creator<OrderClassBean>() {
        @Override
        public OrderClassBean createFromParcel(Parcel source) {
            return new OrderClassBean(source);
        }

        @Override
        public OrderClassBean[] newArray(int size) {
            return new OrderClassBean[size];
        }
    };
}
