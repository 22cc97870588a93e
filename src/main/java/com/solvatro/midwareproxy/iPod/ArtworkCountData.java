/*
 * Carries an artwork format ID and its artwork count. It converts them between a 4-byte wire
 * record, holding two 16-bit fields, and a Parcel holding two ints.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class ArtworkCountData implements Parcelable {
    private int mFormatID;
    private int mArtworkCount;

    public static final Parcelable.Creator<ArtworkCountData> CREATOR = new Parcelable.Creator<ArtworkCountData>() {
        public ArtworkCountData createFromParcel(Parcel in) {
            return new ArtworkCountData(in);
        }

        public ArtworkCountData[] newArray(int size) {
            return new ArtworkCountData[size];
        }
    };

    public ArtworkCountData() {
    }

    public ArtworkCountData(Parcel in) {
        readFromParcel(in);
    }

    public ArtworkCountData(byte[] objBuf) {
        parse(objBuf);
    }

    /**
     * Reads the two ints in the same order writeToParcel writes them; changing one order without
     * the other swaps the fields.
     */
    public void readFromParcel(Parcel in) {
        mFormatID = in.readInt();
        mArtworkCount = in.readInt();
    }

    public int getFormatID() {
        return mFormatID;
    }

    public int getArtworkCount() {
        return mArtworkCount;
    }

    public byte[] toByteArray() {
        // Both values are cast to short before encoding, so anything above 65535 wraps; a count of
        // 70000 is sent as 4464.
        byte[] formatID = CommonTools.shortToByteArray((short) mFormatID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte[] artworkCount = CommonTools.shortToByteArray((short) mArtworkCount, CommonTools.BYTE_ORDER.BIG_ENDIAN);

        return new byte[]{
                formatID[0], formatID[1], artworkCount[0], artworkCount[1]
        };
    }

    private void parse(byte[] objBuf) {
        // Expects at least four bytes, with the ID in bytes 0 and 1 and the count in bytes 2 and
        // 3; a shorter array throws ArrayIndexOutOfBoundsException.
        mFormatID = CommonTools.byteToShort(objBuf[0], objBuf[1]);
        mArtworkCount = CommonTools.byteToShort(objBuf[2], objBuf[3]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFormatID);
        dest.writeInt(mArtworkCount);
    }
}
