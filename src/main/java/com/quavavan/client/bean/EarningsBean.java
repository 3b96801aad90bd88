/*
 * Holds one earnings entry of id, nick, amount and date, carried between components as a Parcel in
 * that field order.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:收入细节
 */
public class EarningsBean implements Parcelable {
    public String id;
    public String nick;
    public float money;
    public String date;

    public EarningsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nick);
        dest.writeFloat(this.money);
        dest.writeString(this.date);
    }

    /**
     * Reads string, string, float, string to mirror writeToParcel; any reordering on either side
     * misreads the rest. money stays a float, so a value like 0.1 is kept only approximately.
     */
    protected EarningsBean(Parcel in) {
        this.id = in.readString();
        this.nick = in.readString();
        this.money = in.readFloat();
        this.date = in.readString();
    }

    public static final Creator<EarningsBean> CREATOR = new Creator<EarningsBean>() {
        @Override
        public EarningsBean createFromParcel(Parcel source) {
            return new EarningsBean(source);
        }

        @Override
        public EarningsBean[] newArray(int size) {
            return new EarningsBean[size];
        }
    };
}
