/*
 * Describes a push message, with a numeric id and type, text fields and an optional nested
 * APushBean, and moves it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must visit the fields in the same order: id, type, title, content, url, then the
 * nested bean.
 */
package com.security.browser.xinj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushEntry implements Parcelable {
    public int id;
    public int type;
    public String title;
    public String content;
    public String url;
    public APushBean aPushBean;

    public PushEntry() {
    }

    @Override
    public String toString() {
        return "PushEntry{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", aPushBean=" + aPushBean +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        // writeParcelable records the bean's class name before its fields, and a null bean is
        // written as null, so the reader gets null back.
        dest.writeParcelable(this.aPushBean, flags);
    }

    protected PushEntry(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        // The APushBean class loader lets the Parcel find that class when it rebuilds the nested
        // bean.
        this.aPushBean = in.readParcelable(APushBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PushEntry> CREATOR = new Parcelable.Creator<PushEntry>() {
        @Override
        public PushEntry createFromParcel(Parcel source) {
            return new PushEntry(source);
        }

        @Override
        public PushEntry[] newArray(int size) {
            return new PushEntry[size];
        }
    };
}
