/*
 * Names a bank as a SidebarItem entry. getName supplies the label from name, equality and hashing
 * use only name, and name plus top travel through a Parcel.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalretec.android.widgets.sidebar.SidebarItem;

/**
 * @Description:银行卡
 */
public class BankBean extends SidebarItem implements Parcelable {
    public String name;
    public int top;

    public BankBean() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only this class's own name and top are written, so anything held by the SidebarItem
     * superclass is not restored by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.top);
    }

    protected BankBean(Parcel in) {
        this.name = in.readString();
        this.top = in.readInt();
    }

    public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
        @Override
        public BankBean createFromParcel(Parcel source) {
            return new BankBean(source);
        }

        @Override
        public BankBean[] newArray(int size) {
            return new BankBean[size];
        }
    };

    /**
     * Two banks are equal when their names match, whatever their top values. name must be non-null
     * here, or equals and hashCode throw NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BankBean bankBean = (BankBean) o;

        return name.equals(bankBean.name);


    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
