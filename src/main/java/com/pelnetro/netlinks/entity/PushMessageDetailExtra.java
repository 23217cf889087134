/*
 * Parcelable push-message record with id, title, plate, send time, text, picture URL, park code
 * and an int read flag, so it can travel in Intents and Bundles, and its parcel constructor and
 * writeToParcel must keep one shared field order.
 */
package com.pelnetro.netlinks.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessageDetailExtra implements Parcelable {
    private String id, title, platnum, sendtime, message, picurl, parkcode;
    private int isread;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a parcel stores no names,
     * so swapping two reads, such as title and platnum, would silently give each the other's
     * value.
     */
    protected PushMessageDetailExtra(Parcel in) {
        id = in.readString();
        title = in.readString();
        platnum = in.readString();
        sendtime = in.readString();
        message = in.readString();
        picurl = in.readString();
        parkcode = in.readString();
        isread = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(platnum);
        dest.writeString(sendtime);
        dest.writeString(message);
        dest.writeString(picurl);
        dest.writeString(parkcode);
        // The only int goes last, matching the readInt at the end of the constructor.
        dest.writeInt(isread);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PushMessageDetailExtra> CREATOR = new Creator<PushMessageDetailExtra>() {
        @Override
        public PushMessageDetailExtra createFromParcel(Parcel in) { return new PushMessageDetailExtra(in); }

        @Override
        public PushMessageDetailExtra[] newArray(int size) { return new PushMessageDetailExtra[size]; }
    };

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPlatnum() { return platnum; }
    public String getSendtime() { return sendtime; }
    public String getMessage() { return message; }
    public String getPicurl() { return picurl; }
    public String getParkcode() { return parkcode; }
    public int getIsread() { return isread; }
}
