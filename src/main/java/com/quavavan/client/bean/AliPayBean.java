/*
 * Holds three payment-signing strings and passes them between components as a Parcel, writing and
 * reading data, sign and sign_type in that order.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description:支付宝支付信息
 */
public class AliPayBean implements Parcelable{
    public String data;
    public String sign;
    public String sign_type;

    public AliPayBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.data);
        dest.writeString(this.sign);
        dest.writeString(this.sign_type);
    }

    /**
     * Rebuilds the bean from a Parcel through CREATOR. The three reads must stay in the same order
     * as writeToParcel, or the fields swap values.
     */
    protected AliPayBean(Parcel in) {
        this.data = in.readString();
        this.sign = in.readString();
        this.sign_type = in.readString();
    }

    public static final Creator<AliPayBean> CREATOR = new Creator<AliPayBean>() {
        @Override
        public AliPayBean createFromParcel(Parcel source) {
            return new AliPayBean(source);
        }

        @Override
        public AliPayBean[] newArray(int size) {
            return new AliPayBean[size];
        }
    };
}
