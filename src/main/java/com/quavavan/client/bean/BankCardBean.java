/*
 * Describes one bank card with an id, bank, type, card name and number, plus a selection flag.
 * Identity rests on id alone, and all six fields round-trip through a Parcel.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description:银行卡
 */
public class BankCardBean implements Parcelable{

    public boolean isChecked;
    public String id;
    public String bankname;
    /**
     * Default type label, kept unless a caller or a Parcel supplies another value. Reading from a
     * Parcel overwrites it, even with null.
     */
    public String cardtype = "储蓄卡";
    public String cardname;
    public String cardno;

    public BankCardBean() {
    }

    /**
     * Cards with the same id are equal even when other fields or isChecked differ; a checked and
     * an unchecked copy of id "7" match. id must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BankCardBean that = (BankCardBean) o;

        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isChecked goes last as a byte, 1 for true and 0 for false, and any non-zero byte reads back
     * as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.bankname);
        dest.writeString(this.cardtype);
        dest.writeString(this.cardname);
        dest.writeString(this.cardno);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected BankCardBean(Parcel in) {
        this.id = in.readString();
        this.bankname = in.readString();
        this.cardtype = in.readString();
        this.cardname = in.readString();
        this.cardno = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
