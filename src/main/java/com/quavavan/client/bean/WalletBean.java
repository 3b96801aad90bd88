package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包
 */
public class WalletBean implements Parcelable {
    public BankCardBean bankcard;
    public UserBean userBean;

    public WalletBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bankcard, flags);
        dest.writeParcelable(this.userBean, flags);
    }

    protected WalletBean(Parcel in) {
        this.bankcard = in.readParcelable(BankCardBean.class.getClassLoader());
        this.userBean = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
        @Override
        public WalletBean createFromParcel(Parcel source) {
            return new WalletBean(source);
        }

        @Override
        public WalletBean[] newArray(int size) {
            return new WalletBean[size];
        }
    };
}
