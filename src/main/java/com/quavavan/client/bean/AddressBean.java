/*
 * Holds a three-level area plus a free-text street address. It builds display strings from them by
 * plain concatenation. It moves across Android Parcels with the three nested area beans written
 * and read in one fixed order.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable{

    public AreaBean province;
    public AreaBean city;
    public AreaBean county;
    public String address = "";

    /**
     * Joins the three area names with no separator, so names "X", "Y" and "Z" give "XYZ".
     * Province, city and county must all be set, or this throws NullPointerException.
     */
    public String getArea() {
        return province.name+city.name+county.name;
    }

    public String getDetail() {
        return getArea()+address;
    }

    public AddressBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.province, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.county, flags);
        dest.writeString(this.address);
    }

    /**
     * Reads in exactly the order writeToParcel writes: province, city, county, then address.
     * Reordering either side shifts every later value into the wrong field.
     */
    protected AddressBean(Parcel in) {
        this.province = in.readParcelable(AreaBean.class.getClassLoader());
        this.city = in.readParcelable(AreaBean.class.getClassLoader());
        this.county = in.readParcelable(AreaBean.class.getClassLoader());
        this.address = in.readString();
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    @Override
    public String toString() {
        return "AddressBean{" +
                "province=" + province +
                ", city=" + city +
                ", county=" + county +
                ", address='" + address + '\'' +
                '}';
    }
}
