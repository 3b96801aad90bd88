/*
 * A cart line: a commodity, a quantity and a selection flag that starts true. Totals are computed
 * on demand, identity is tied to id, and the bean round-trips through a Parcel with its nested
 * GoodsBean.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 购物车
 */
public class CartBean implements Parcelable {
    public boolean isChecked = true;
    public String id;
    public int count;
    public GoodsBean commodity;

    /**
     * Unit price times count; price 12.5 with count 3 gives 37.5. commodity must be set, and the
     * float product can carry rounding error.
     */
    public float getAmount() {
        return commodity.price * count;
    }

    public float getVipAmount() {
        return commodity.vipprice * count;
    }

    public int getCount() {
        return count;
    }

    public CartBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so a subclass instance with the same id also
        // counts as equal. id must be non-null.
        if (!(o instanceof CartBean)) return false;

        CartBean cartBean = (CartBean) o;

        return id.equals(cartBean.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.count);
        dest.writeParcelable(this.commodity, flags);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected CartBean(Parcel in) {
        this.id = in.readString();
        this.count = in.readInt();
        this.commodity = in.readParcelable(GoodsBean.class.getClassLoader());
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<CartBean> CREATOR = new Creator<CartBean>() {
        @Override
        public CartBean createFromParcel(Parcel source) {
            return new CartBean(source);
        }

        @Override
        public CartBean[] newArray(int size) {
            return new CartBean[size];
        }
    };
}
