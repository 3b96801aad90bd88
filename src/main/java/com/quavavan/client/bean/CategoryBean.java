/*
 * Holds a category's id, name and icon address and passes them through a Parcel. It compares
 * categories by id alone, so lists and sets treat two beans with the same id as one item even when
 * their name or icon differ.
 */
package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 分类
 */
public class CategoryBean implements Parcelable {
    /**
     * "nullid" stands for all categories.
     */
    public String id;
    public String name;
    public String iconurl;

    public CategoryBean() {
    }

    /**
     * Two categories are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        // TextUtils.equals counts two null ids as equal, which agrees with hashCode giving 0 for a
        // null id.
        return o instanceof CategoryBean && TextUtils.equals(id, ((CategoryBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iconurl);
    }

    protected CategoryBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.iconurl = in.readString();
    }

    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel source) {
            return new CategoryBean(source);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
}
