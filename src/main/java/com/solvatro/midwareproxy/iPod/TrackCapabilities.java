/*
 * Wraps a 32-bit capability word for a track, taken as a big-endian int from a byte array or as a
 * single int from a Parcel. get answers per-bit queries and uses the BIT_ constants as bit
 * positions. writeToParcel and toByteArray both emit that same int, so the value passes in and out
 * unchanged.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class TrackCapabilities implements Parcelable {
    public static final int BIT_AUDIO_BOOK = 0;
    public static final int BIT_HAS_ALBUM_ARTWORK = 2;
    public static final int BIT_HAS_SONG_LYRICS = 3;
    public static final int BIT_HAS_A_PODCAST_EPISODE = 4;
    public static final int BIT_HAS_RELEASE_DATE = 5;
    public static final int BIT_HAS_DESCRIPTION = 6;
    public static final int BIT_CONTAINS_VIDEO = 7;
    public static final int BIT_QUEUED_TO_PLAY = 8;
    public static final int BIT_CAN_GEN_GENIUS_PLAYLIST = 13;
    public static final int BIT_IS_ITUNESU_EPISODE = 14;
    /**
     * Bit 1 is declared last, although it sits between BIT_AUDIO_BOOK and BIT_HAS_ALBUM_ARTWORK.
     * Bits 9 to 12 and bits above 14 have no constant.
     */
    public static final int BIT_HAS_CHAPTERS = 1;
    public static final Parcelable.Creator<TrackCapabilities> CREATOR = new Parcelable.Creator<TrackCapabilities>() {
        public TrackCapabilities createFromParcel(Parcel parcel) {
            return new TrackCapabilities(parcel);
        }

        public TrackCapabilities[] newArray(int i) {
            return new TrackCapabilities[i];
        }
    };

    /**
     * Holds the raw capability bits. It stays zero unless a constructor sets it, so a default
     * instance reports every bit as false.
     */
    int mContent = 0;

    public TrackCapabilities() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly one int, and readFromParcel reads exactly one, so the two must stay in step.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mContent);
    }

    private void readFromParcel(Parcel parcel) {
        this.mContent = parcel.readInt();
    }

    public TrackCapabilities(Parcel parcel) {
        readFromParcel(parcel);
    }

    public TrackCapabilities(byte[] data) {
        this.mContent = CommonTools.byteArrayToInt(data, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    }

    /**
     * Reads exactly four bytes starting at offset. For example, a 5-byte array with offset = 1 has 4
     * bytes left and is accepted; with offset = 2 it throws.
     */
    public TrackCapabilities(byte[] data, int offset) {
        if (data.length - offset >= 4) {
            this.mContent = CommonTools.byteToInt(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
            return;
        }
        throw new IndexOutOfBoundsException("need 4 bytes at least, actual: " + (data.length - offset));
    }

    /**
     * Tests bit i, where i is a position such as BIT_HAS_ALBUM_ARTWORK = 2. With mContent = 0x0C,
     * 1 << 2 is 4, and 0x0C & 4 is nonzero, so the result is true.
     */
    public boolean get(int i) {
        if (i >= 0) {
            return (this.mContent & (1 << i)) != 0;
        }
        throw new IndexOutOfBoundsException("index < 0: " + i);
    }

    public int getOriginalData() {
        return this.mContent;
    }

    public byte[] toByteArray() {
        return CommonTools.intToByteArray(this.mContent, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    }
}
