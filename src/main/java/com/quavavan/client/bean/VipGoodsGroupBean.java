package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A named group of VIP goods.
 */
public class VipGoodsGroupBean implements Parcelable {
    public String groupname;
    public List<GoodsBean> commoditys;

    public VipGoodsGroupBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupname);
        dest.writeTypedList(this.commoditys);
    }

    protected VipGoodsGroupBean(Parcel in) {
        this.groupname = in.readString();
        this.commoditys = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    public static final Creator<VipGoodsGroupBean> CREATOR = new Creator<VipGoodsGroupBean>() {
        @Override
        public VipGoodsGroupBean createFromParcel(Parcel source) {
            return new VipGoodsGroupBean(source);
        }

        @Override
        public VipGoodsGroupBean[] newArray(int size) {
            return new VipGoodsGroupBean[size];
        }
    };
}
