/*
 * Carries agent detail values between Android components as a Parcel. writeToParcel emits twelve
 * fields as strings, ints and floats, and the protected constructor, reached through CREATOR,
 * reads them back in the same sequence.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:代理详情
 */
public class AgentsBean implements Parcelable{
    public String name;
    public String spygrade;
    public int levelid;
    public int spyprogress;
    public String spyno;
    /**
     * Money amounts are kept as float, so a value like 0.1 is stored only approximately.
     */
    public float totalcommission;
    public float todaymoney;
    public int havemessage;
    public String spygradepicture;
    public String invitedurl;
    public String qrcode;
    public String lastfeatherurl;

    public AgentsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order mixes types: two strings, two ints, a string, two floats, an int, then four
     * strings. The reader must match it type for type, since a Parcel carries no field names and
     * one mismatch misreads everything after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.spygrade);
        dest.writeInt(this.levelid);
        dest.writeInt(this.spyprogress);
        dest.writeString(this.spyno);
        dest.writeFloat(this.totalcommission);
        dest.writeFloat(this.todaymoney);
        dest.writeInt(this.havemessage);
        dest.writeString(this.spygradepicture);
        dest.writeString(this.invitedurl);
        dest.writeString(this.qrcode);
        dest.writeString(this.lastfeatherurl);
    }

    protected AgentsBean(Parcel in) {
        this.name = in.readString();
        this.spygrade = in.readString();
        this.levelid = in.readInt();
        this.spyprogress = in.readInt();
        this.spyno = in.readString();
        this.totalcommission = in.readFloat();
        this.todaymoney = in.readFloat();
        this.havemessage = in.readInt();
        this.spygradepicture = in.readString();
        this.invitedurl = in.readString();
        this.qrcode = in.readString();
        this.lastfeatherurl = in.readString();
    }

    public static final Creator<AgentsBean> CREATOR = new Creator<AgentsBean>() {
        @Override
        public AgentsBean createFromParcel(Parcel source) {
            return new AgentsBean(source);
        }

        @Override
        public AgentsBean[] newArray(int size) {
            return new AgentsBean[size];
        }
    };
}
