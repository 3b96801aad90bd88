package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One category of package goods.
 */
public class PackageGoodsGroupBean implements Parcelable {
    public String categoryid;
    public String categoryname;
    public List<GoodsBean> commoditys;
    public boolean isChecked;

    /**
     * Sum of getVipAmout over the checked goods.
     */
    public float getVipAmount() {
        float amount = 0;
        for (GoodsBean goods : commoditys) {
            if (goods.isChecked) {
                amount += goods.getVipAmout();
            }
        }
        return amount;
    }

    public boolean isHasGoodsChecked() {
        for (GoodsBean goods : commoditys) {
            if (goods.isChecked) {
                return true;
            }
        }
        return false;
    }

    public PackageGoodsGroupBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryid);
        dest.writeString(this.categoryname);
        dest.writeTypedList(this.commoditys);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected PackageGoodsGroupBean(Parcel in) {
        this.categoryid = in.readString();
        this.categoryname = in.readString();
        this.commoditys = in.createTypedArrayList(GoodsBean.CREATOR);
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<PackageGoodsGroupBean> CREATOR = new Creator<PackageGoodsGroupBean>() {
        @Override
        public PackageGoodsGroupBean createFromParcel(Parcel source) {
            return new PackageGoodsGroupBean(source);
        }

        @Override
        public PackageGoodsGroupBean[] newArray(int size) {
            return new PackageGoodsGroupBean[size];
        }
    };
}
