/*
 * Carries an acknowledgement status and an array of time offsets across a Parcel. Each constructor
 * fills only part of the state. The status constructor leaves the array null and the length zero,
 * and the array constructor leaves the status zero.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * iPod Out模式下，时间偏移数组数据类
 */
public class TimeOffsetArray implements Parcelable {
    private byte mAckStatus;

    private int mLength;

    /**
     * Held by reference, not copied, so later changes to the caller's array also show through
     * getTimeOffsetArray.
     */
    private int[] mTimeOffset;

    public TimeOffsetArray(byte ackStatus) {
        this.mAckStatus = ackStatus;
    }

    /**
     * Reads the status, the length and then the array, the same order writeToParcel uses.
     */
    public TimeOffsetArray(Parcel in) {
        mAckStatus = in.readByte();
        mLength = in.readInt();
        mTimeOffset = in.createIntArray();
    }

    public TimeOffsetArray(int[] timeOffset) {
        mLength = timeOffset.length;
        mTimeOffset = timeOffset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte getAckSatus() {
        return mAckStatus;
    }

    public int[] getTimeOffsetArray() {
        return mTimeOffset;
    }

    public void setAckStatus(byte ackStatus) {
        this.mAckStatus = ackStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mAckStatus);
        dest.writeInt(mLength);
        // A null array, as left by the status-only constructor, is written as a null marker and
        // read back as null by createIntArray.
        dest.writeIntArray(mTimeOffset);
    }

    public static Parcelable.Creator<TimeOffsetArray> CREATOR = new Parcelable.Creator<TimeOffsetArray>() {

        @Override
        public TimeOffsetArray createFromParcel(Parcel source) {
            return new TimeOffsetArray(source);
        }

        @Override
        public TimeOffsetArray[] newArray(int size) {
            return new TimeOffsetArray[size];
        }
    };
}
