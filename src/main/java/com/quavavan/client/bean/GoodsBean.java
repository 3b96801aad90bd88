/*
 * Holds one product as shown and bought in the app: its prices, pictures, specs, stock, the
 * quantity the user chose and several status flags. getAmount and getVipAmout total the regular
 * and VIP price for buy_count. equals and hashCode compare by commodityid only. writeToParcel and
 * the Parcel constructor move all twenty fields in one fixed order, so the bean can pass between
 * components.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品
 */
public class GoodsBean implements Parcelable {
    public String commodityid;
    public String name;
    public String picture;
    public List<String> pictures;
    public float price;
    public float vipprice;
    public String remark;
    /**
     * Address of the detail page.
     */
    public String description;
    public String spec;
    public List<SpecBean> specs;
    /**
     * Stock.
     */
    public int count;
    /**
     * Quantity chosen by the user.
     */
    public int buy_count;
    /**
     * 0 = off the shelf.
     */
    public int status;
    public boolean isChecked;
    /**
     * false = delivered in Shenzhen only.
     */
    public boolean iselsewhere;
    /**
     * 1 = in the favorites, 2 = not.
     */
    public int isfavorite;
    public boolean isgifts;
    /**
     * 1 = already ordered.
     */
    public int isbuy;
    /**
     * 2 = VIP goods.
     */
    public int salesCategory;
    public String articlecategoryid;

    /**
     * price times buy_count.
     */
    public float getAmount() {
        // This is a float product: for example, price 12.5 with buy_count 3 gives 37.5, and a
        // buy_count of 0 gives 0.
        return price * buy_count;
    }

    /**
     * vipprice times buy_count.
     */
    public float getVipAmout() {
        // The same calculation on vipprice: for example, vipprice 9.9 with buy_count 2 gives about
        // 19.8, with float rounding.
        return vipprice * buy_count;
    }

    public GoodsBean() {
    }

    /**
     * Identity is commodityid alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GoodsBean)) return false;

        GoodsBean goodsBean = (GoodsBean) o;

        // Two beans with a null commodityid are equal, and hashCode gives 0 for both, so the two
        // methods stay consistent. Every other field is ignored, so copies with a different
        // buy_count or isChecked still compare equal.
        return commodityid != null ? commodityid.equals(goodsBean.commodityid) : goodsBean.commodityid == null;
    }

    @Override
    public int hashCode() {
        return commodityid != null ? commodityid.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commodityid);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeStringList(this.pictures);
        dest.writeFloat(this.price);
        dest.writeFloat(this.vipprice);
        dest.writeString(this.remark);
        dest.writeString(this.description);
        dest.writeString(this.spec);
        // specs is written as a typed list and read back with SpecBean.CREATOR, so SpecBean has to
        // keep its own Parcelable implementation.
        dest.writeTypedList(this.specs);
        dest.writeInt(this.count);
        dest.writeInt(this.buy_count);
        dest.writeInt(this.status);
        // Each boolean is stored as one byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.iselsewhere ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isfavorite);
        dest.writeByte(this.isgifts ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isbuy);
        dest.writeInt(this.salesCategory);
        dest.writeString(this.articlecategoryid);
    }

    protected GoodsBean(Parcel in) {
        this.commodityid = in.readString();
        this.name = in.readString();
        this.picture = in.readString();
        // createStringArrayList and createTypedArrayList give back a new list, or null when a null
        // list was written, to match writeStringList and writeTypedList.
        this.pictures = in.createStringArrayList();
        this.price = in.readFloat();
        this.vipprice = in.readFloat();
        this.remark = in.readString();
        this.description = in.readString();
        this.spec = in.readString();
        this.specs = in.createTypedArrayList(SpecBean.CREATOR);
        this.count = in.readInt();
        this.buy_count = in.readInt();
        this.status = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.iselsewhere = in.readByte() != 0;
        this.isfavorite = in.readInt();
        this.isgifts = in.readByte() != 0;
        this.isbuy = in.readInt();
        this.salesCategory = in.readInt();
        this.articlecategoryid = in.readString();
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
