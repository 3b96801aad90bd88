package com.quavavan.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What LocalAlbumActivity is asked for: how many photos may be picked, and the size and aspect of
 * the crop.
 */
public class PicOptions implements Parcelable {
    /**
     * The most photos that may be picked. The builder leaves it at one.
     */
    public int amount = 1;
    public int width;
    public int height;
    public int aspectX;
    public int aspectY;

    public PicOptions() {
    }

    public static class Builder {
        private final PicOptions options = new PicOptions();

        public Builder width(int width) {
            options.width = width;
            return this;
        }

        public Builder height(int height) {
            options.height = height;
            return this;
        }

        public Builder aspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder aspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public PicOptions create() {
            return options;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.aspectX);
        dest.writeInt(this.aspectY);
    }

    protected PicOptions(Parcel in) {
        this.amount = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.aspectX = in.readInt();
        this.aspectY = in.readInt();
    }

    public static final Creator<PicOptions> CREATOR = new Creator<PicOptions>() {
        @Override
        public PicOptions createFromParcel(Parcel source) {
            return new PicOptions(source);
        }

        @Override
        public PicOptions[] newArray(int size) {
            return new PicOptions[size];
        }
    };
}
