package com.security.browser.xinj.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download: the address, the file name to save it under, its state and, once done, the file.
 * Travels to DownloadService in the Intent extra "entity".
 */
public class DownloadInfo implements Parcelable {
    public static final int STATE_RUNNING = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_FAILED = 2;

    public String url;
    public String name;
    public int state;
    /**
     * Absolute path of the saved file, set when the download is done.
     */
    public String path;

    public DownloadInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", state=" + state +
                ", path='" + path + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in DownloadInfo(Parcel).
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeInt(this.state);
        dest.writeString(this.path);
    }

    protected DownloadInfo(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
        this.state = in.readInt();
        this.path = in.readString();
    }

    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
