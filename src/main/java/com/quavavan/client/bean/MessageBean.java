package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息
 */
public class MessageBean implements Parcelable {
    public String title;
    public String description;
    public String picture;
    public String link;
    /**
     * Id of the order or goods the message is about.
     */
    public String extid;
    public String createtime;
    public int type;

    public MessageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.picture);
        dest.writeString(this.link);
        dest.writeString(this.extid);
        dest.writeString(this.createtime);
        dest.writeInt(this.type);
    }

    protected MessageBean(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.picture = in.readString();
        this.link = in.readString();
        this.extid = in.readString();
        this.createtime = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
