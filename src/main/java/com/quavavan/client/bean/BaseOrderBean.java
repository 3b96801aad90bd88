/*
 * Holds the fields shared by an order summary, including an optional nested DeliveryAddress, and
 * round-trips them through a Parcel. The parcel order is set by writeToParcel and the protected
 * constructor, not by the order of the field declarations.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseOrderBean implements Parcelable {
    public String orderid;
    public String ordernumber;
    public String ordername;
    /**
     * Status code as an int; OrderStateUtil.getOrderStateText turns such a code into display text.
     */
    public int orderstatus;
    public float totalprice;
    public String paydate;
    public String senddate;
    //商品类型 0商品 1套餐
    public String extend;
    public String createdate;
    public DeliveryAddress address;

    public BaseOrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createdate is written before extend, the reverse of their declaration order. The constructor
     * reads them the same way, so any change must be made on both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.ordernumber);
        dest.writeString(this.ordername);
        dest.writeInt(this.orderstatus);
        dest.writeFloat(this.totalprice);
        dest.writeString(this.paydate);
        dest.writeString(this.senddate);
        dest.writeString(this.createdate);
        dest.writeString(this.extend);
        // writeParcelable records the class so the reader can rebuild the DeliveryAddress. A null
        // address becomes a null marker and reads back as null.
        dest.writeParcelable(this.address, flags);
    }

    protected BaseOrderBean(Parcel in) {
        this.orderid = in.readString();
        this.ordernumber = in.readString();
        this.ordername = in.readString();
        this.orderstatus = in.readInt();
        this.totalprice = in.readFloat();
        this.paydate = in.readString();
        this.senddate = in.readString();
        this.createdate = in.readString();
        this.extend = in.readString();
        this.address = in.readParcelable(DeliveryAddress.class.getClassLoader());
    }

    public static final Creator<BaseOrderBean> CREATOR = new Creator<BaseOrderBean>() {
        @Override
        public BaseOrderBean createFromParcel(Parcel source) {
            return new BaseOrderBean(source);
        }

        @Override
        public BaseOrderBean[] newArray(int size) {
            return new BaseOrderBean[size];
        }
    };
}
