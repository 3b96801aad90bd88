package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章、专题或广告的链接
 */
public class LinkBean implements Parcelable {
    public String id;
    public String title;
    public String remark;
    public String picture;
    public String link;
    public String date;
    /**
     * 1 = a goods link: id is then the goods id.
     */
    public int type;
    public int share_type;
    public boolean isfavorite;
    public boolean isTimeLimit;
    public boolean support_collect;
    public boolean support_share;

    public LinkBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.remark);
        dest.writeString(this.picture);
        dest.writeString(this.link);
        dest.writeString(this.date);
        dest.writeInt(this.type);
        dest.writeInt(this.share_type);
        dest.writeByte(this.isfavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTimeLimit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.support_collect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.support_share ? (byte) 1 : (byte) 0);
    }

    protected LinkBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.remark = in.readString();
        this.picture = in.readString();
        this.link = in.readString();
        this.date = in.readString();
        this.type = in.readInt();
        this.share_type = in.readInt();
        this.isfavorite = in.readByte() != 0;
        this.isTimeLimit = in.readByte() != 0;
        this.support_collect = in.readByte() != 0;
        this.support_share = in.readByte() != 0;
    }

    public static final Creator<LinkBean> CREATOR = new Creator<LinkBean>() {
        @Override
        public LinkBean createFromParcel(Parcel source) {
            return new LinkBean(source);
        }

        @Override
        public LinkBean[] newArray(int size) {
            return new LinkBean[size];
        }
    };
}
