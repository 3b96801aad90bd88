/*
 * Holds one order line with price, count and commodity details, computes the line total, and
 * carries the seven fields through a Parcel.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildOrderBean implements Parcelable {
    public String suborderid;
    public String number;
    public float commodityprice;
    public int commoditycount;
    public String commodityid;
    public String commodityname;
    public String commoditypicture;

    /**
     * Price times count: 9.9 and 2 give about 19.8, because both the operand and the result are
     * floats. A count of 0 gives 0.
     */
    public float getAmount() {
        return commodityprice * commoditycount;
    }

    public int getCount() {
        return commoditycount;
    }

    public ChildOrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Count is written before price, unlike the declaration order. The constructor reads the int
     * then the float at the same positions; swapping either side would read one value's bytes as
     * the other type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.suborderid);
        dest.writeString(this.number);
        dest.writeString(this.commodityid);
        dest.writeString(this.commodityname);
        dest.writeInt(this.commoditycount);
        dest.writeFloat(this.commodityprice);
        dest.writeString(this.commoditypicture);
    }

    protected ChildOrderBean(Parcel in) {
        this.suborderid = in.readString();
        this.number = in.readString();
        this.commodityid = in.readString();
        this.commodityname = in.readString();
        this.commoditycount = in.readInt();
        this.commodityprice = in.readFloat();
        this.commoditypicture = in.readString();
    }

    public static final Creator<ChildOrderBean> CREATOR = new Creator<ChildOrderBean>() {
        @Override
        public ChildOrderBean createFromParcel(Parcel source) {
            return new ChildOrderBean(source);
        }

        @Override
        public ChildOrderBean[] newArray(int size) {
            return new ChildOrderBean[size];
        }
    };
}
