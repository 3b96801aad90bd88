package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户
 */
public class UserBean implements Parcelable {
    public String id;
    public String token;
    public String mobile;
    public String passwd;
    public String nickname;
    public String skyname;
    public String head;
    public String recommId;
    public String invitedurl;
    public String qrcode;
    public int status;
    /**
     * 1 = the pay password is set.
     */
    public int paypwd_status;
    public boolean isVip;
    /**
     * City agent.
     */
    public boolean isSpy;
    /**
     * Has a package order running.
     */
    public boolean ongoingPO;
    public int notPayCount;
    public int paidCount;
    public int deliverCount;
    public float balance;
    public float availablecommission;

    public UserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.token);
        dest.writeString(this.mobile);
        dest.writeString(this.passwd);
        dest.writeString(this.nickname);
        dest.writeString(this.skyname);
        dest.writeString(this.head);
        dest.writeString(this.recommId);
        dest.writeString(this.invitedurl);
        dest.writeString(this.qrcode);
        dest.writeInt(this.status);
        dest.writeInt(this.paypwd_status);
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSpy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ongoingPO ? (byte) 1 : (byte) 0);
        dest.writeInt(this.notPayCount);
        dest.writeInt(this.paidCount);
        dest.writeInt(this.deliverCount);
        dest.writeFloat(this.balance);
        dest.writeFloat(this.availablecommission);
    }

    protected UserBean(Parcel in) {
        this.id = in.readString();
        this.token = in.readString();
        this.mobile = in.readString();
        this.passwd = in.readString();
        this.nickname = in.readString();
        this.skyname = in.readString();
        this.head = in.readString();
        this.recommId = in.readString();
        this.invitedurl = in.readString();
        this.qrcode = in.readString();
        this.status = in.readInt();
        this.paypwd_status = in.readInt();
        this.isVip = in.readByte() != 0;
        this.isSpy = in.readByte() != 0;
        this.ongoingPO = in.readByte() != 0;
        this.notPayCount = in.readInt();
        this.paidCount = in.readInt();
        this.deliverCount = in.readInt();
        this.balance = in.readFloat();
        this.availablecommission = in.readFloat();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
