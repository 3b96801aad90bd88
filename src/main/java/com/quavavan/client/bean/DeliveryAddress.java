/*
 * Holds a delivery address with region codes and names, builds display strings by joining the
 * names, and identifies addresses by id alone. All eleven fields round-trip through a Parcel.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 收货地址
 */
public class DeliveryAddress implements Parcelable {
    public String id;
    public String name;
    public String mobile;
    /**
     * Each region has a code field and a separate name field; only the name fields feed the
     * display strings.
     */
    public String province;
    public String provincename;
    public String city;
    public String cityname;
    public String area;
    public String areaname;
    public String address;
    public int status;

    public DeliveryAddress() {
    }

    /**
     * Joins the three region names and the street text with no separators; "P", "C", "A" and "12
     * Road" give "PCA12 Road". A null part shows up as the text "null".
     */
    public String getAddressDetail() {
        return provincename + cityname + areaname + address;
    }

    /**
     * Same as getAddressDetail without the street part, so it returns only the joined region
     * names.
     */
    public String getAddress() {
        return provincename + cityname + areaname;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof admits subclasses. Equality and hashCode depend only on id, which must be
        // non-null.
        if (!(obj instanceof DeliveryAddress))
            return false;
        DeliveryAddress delivery = (DeliveryAddress) obj;
        return id.equals(delivery.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.province);
        dest.writeString(this.provincename);
        dest.writeString(this.city);
        dest.writeString(this.cityname);
        dest.writeString(this.area);
        dest.writeString(this.areaname);
        dest.writeString(this.address);
        dest.writeInt(this.status);
    }

    protected DeliveryAddress(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.province = in.readString();
        this.provincename = in.readString();
        this.city = in.readString();
        this.cityname = in.readString();
        this.area = in.readString();
        this.areaname = in.readString();
        this.address = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel source) {
            return new DeliveryAddress(source);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };
}
