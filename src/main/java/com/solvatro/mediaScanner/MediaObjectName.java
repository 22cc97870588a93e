/*
 * Pairs an integer ID with a name as a Parcelable. writeToParcel writes the ID, then the name, and
 * CREATOR rebuilds the object through the Parcel constructor.
 */
package com.solvatro.mediaScanner;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaObjectName implements Parcelable {
    private int mID;
    private String mName;

    public MediaObjectName(int mID, String mName) {
        this.mID = mID;
        this.mName = mName;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, int before string. Reading them in
     * any other order would shift the values.
     */
    public MediaObjectName(Parcel in) {
        mID = in.readInt();
        mName = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public int getID() {
        return mID;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mID);
        dest.writeString(mName);
    }

    public static final Parcelable.Creator<MediaObjectName> CREATOR = new Creator<MediaObjectName>() {
        @Override
        public MediaObjectName createFromParcel(Parcel source) {
            return new MediaObjectName(source);
        }

        @Override
        public MediaObjectName[] newArray(int size) {
            return new MediaObjectName[size];
        }
    };
}
