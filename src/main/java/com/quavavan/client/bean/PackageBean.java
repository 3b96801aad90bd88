package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A package as chosen on PackageBuyFragment: duration, delivery day and goods groups.
 */
public class PackageBean implements Parcelable {
    public int packageid;
    public int deliveryday;
    /**
     * Number of months (deliveries).
     */
    public int deliveryCount;
    public List<PackageGoodsGroupBean> groupList;

    /**
     * The groups' VIP amounts summed and multiplied by deliveryCount, as PackageBuyFragment shows it.
     */
    public float getAmount() {
        float amount = 0;
        for (PackageGoodsGroupBean group : groupList) {
            amount += group.getVipAmount();
        }
        return amount * deliveryCount;
    }

    public PackageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.packageid);
        dest.writeInt(this.deliveryday);
        dest.writeInt(this.deliveryCount);
        dest.writeTypedList(this.groupList);
    }

    protected PackageBean(Parcel in) {
        this.packageid = in.readInt();
        this.deliveryday = in.readInt();
        this.deliveryCount = in.readInt();
        this.groupList = in.createTypedArrayList(PackageGoodsGroupBean.CREATOR);
    }

    public static final Creator<PackageBean> CREATOR = new Creator<PackageBean>() {
        @Override
        public PackageBean createFromParcel(Parcel source) {
            return new PackageBean(source);
        }

        @Override
        public PackageBean[] newArray(int size) {
            return new PackageBean[size];
        }
    };
}
