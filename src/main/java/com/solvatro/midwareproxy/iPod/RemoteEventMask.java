/*
 * Keeps a set of status bits in one int. Each bit index equals the matching event number in
 * RemoteEvent, for example play status is 3 in both. Bits are changed with set and clear,
 * toByteArray hands out the whole int as four big-endian bytes, and parceling carries only that
 * int.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * iPod Out模式下设备状态的掩码类
 */

public class RemoteEventMask implements Parcelable {

    public static final int BIT_AUDIOBOOK_SPEED = 14;
    public static final int BIT_BACKLIGHT_LEVEL = 11;
    public static final int BIT_CHAPTER_IDX = 2;
    public final static int BIT_DATE_AND_TIME_SETTING = 9;
    public static final int BIT_EQUALIZER_SETTING = 6;
    public static final int BIT_HOLD_SWITCH_STATE = 12;
    public static final int BIT_MUTE_OR_UI_OR_ABS_VOL = 16;
    public static final int BIT_MUTE_OR_VOLUME = 4;
    public static final int BIT_PLAYBACK_ENGINE_CONTENTS = 18;
    public static final int BIT_PLAY_STATUS = 3;
    public static final int BIT_POWER_BATTERY = 5;
    public final static int BIT_REPEAT_SETTING = 8;
    public final static int BIT_SHUFFLE_SETTING = 7;
    public static final int BIT_SOUND_CHECK_STATE = 13;
    public static final int BIT_TRACK_CAPABLE = 17;
    public static final int BIT_TRACK_PLAYBACK_IDX = 1;
    public static final int BIT_TRACK_TIME_POS_MS = 0;
    public static final int BIT_TRACK_TIME_POS_SEC = 15;
    /**
     * Exclusive upper bound for set: indices 0 to 18 are accepted, so bit 18 is the highest one
     * set can turn on.
     */
    public static final int MAX_VALID_BIT = 19;

    @Deprecated
    public final static int BIT_ALARM_SETTING = 10;

    /**
     * Bit n set selects event number n; a new mask starts at zero with no bits set.
     */
    private int mMask;

    public RemoteEventMask() {
        mMask = 0;
    }

    public RemoteEventMask(Parcel p) {
        mMask = p.readInt();
    }

    /**
     * 配置各个位(bit)的值(0 或 1)
     * Clears bit specified by the index value (sets 0 to the specified bit).
     */
    public void clear(int index) {
        // Only negative indices are rejected here. Unlike set, there is no upper bound check, so
        // clearing an index of 19 or more does not throw.
        if (index >= 0) mMask = (mMask & ~(1 << index));
        else
            throw new IndexOutOfBoundsException("index < 0: " + index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 配置各个位(bit)的值(0 或 1)
     * Sets bit specified by the index value to 1.
     */
    public void set(int index) {
        // Example: set(3) on an empty mask gives binary 1000, which is 8; set(19) throws.
        if (index >= 0 && index < MAX_VALID_BIT) {
            mMask = (mMask | (1 << index));
        } else {
            throw new IndexOutOfBoundsException("index < 0 || index > 19:" + index);
        }
    }

    /**
     * true delegates to set and false to clear, so the two branches accept different index ranges.
     */
    public void set(int index, boolean value) {
        if (value) {
            set(index);
        } else {
            clear(index);
        }
    }

    /**
     * All 32 bits are returned, even though only bits 0 to 18 can be set through set.
     */
    public byte[] toByteArray() {
        return CommonTools.intToByteArray(mMask, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMask);
    }

    public static final Parcelable.Creator<RemoteEventMask> CREATOR = new Parcelable.Creator<RemoteEventMask>() {
        @Override
        public RemoteEventMask createFromParcel(Parcel inParcel) {
            return new RemoteEventMask(inParcel);
        }

        @Override
        public RemoteEventMask[] newArray(int size) {
            return new RemoteEventMask[size];
        }
    };

}
