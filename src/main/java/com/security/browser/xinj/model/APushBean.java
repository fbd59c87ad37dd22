/*
 * Carries five push message strings and can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.security.browser.xinj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class APushBean implements Parcelable {
    public String appid;
    public String taskid;
    public String messageid;
    public String pkg;
    public String cid;

    public APushBean() {
    }

    public APushBean(String appid, String taskid, String messageid, String pkg, String cid) {
        this.appid = appid;
        this.taskid = taskid;
        this.messageid = messageid;
        this.pkg = pkg;
        this.cid = cid;
    }

    @Override
    public String toString() {
        return "APushBean{" +
                "appid='" + appid + '\'' +
                ", taskid='" + taskid + '\'' +
                ", messageid='" + messageid + '\'' +
                ", pkg='" + pkg + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order appid, taskid, messageid, pkg, cid must match the reads in the Parcel
        // constructor; swapping two lines here would put values into the wrong fields.
        dest.writeString(this.appid);
        dest.writeString(this.taskid);
        dest.writeString(this.messageid);
        dest.writeString(this.pkg);
        dest.writeString(this.cid);
    }

    protected APushBean(Parcel in) {
        this.appid = in.readString();
        this.taskid = in.readString();
        this.messageid = in.readString();
        this.pkg = in.readString();
        this.cid = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<APushBean> CREATOR = new Parcelable.Creator<APushBean>() {
        @Override
        public APushBean createFromParcel(Parcel source) {
            return new APushBean(source);
        }

        @Override
        public APushBean[] newArray(int size) {
            return new APushBean[size];
        }
    };
}
