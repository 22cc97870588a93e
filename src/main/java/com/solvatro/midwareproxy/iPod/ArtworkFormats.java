/*
 * Holds an acknowledgement status and a list of artwork formats, and carries both across a Parcel.
 * Each nested ArtworkFormat describes one format (ID, pixel format, width and height) and converts
 * between a 7-byte wire record and Parcel fields. The outer object writes its status byte followed
 * by the typed list.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.util.ArrayList;

public class ArtworkFormats implements Parcelable {
    public static Parcelable.Creator<ArtworkFormats> CREATOR = new Parcelable.Creator<ArtworkFormats>() {
        public ArtworkFormats createFromParcel(Parcel in) {
            return new ArtworkFormats(in);
        }

        public ArtworkFormats[] newArray(int size) {
            return new ArtworkFormats[size];
        }
    };
    /**
     * Stays 0xFF until setAckStatus is called or a Parcel supplies a value.
     */
    private byte mAckStatus = (byte) 0xFF;
    private ArrayList<ArtworkFormat> mArtworkFormats = new ArrayList<ArtworkFormats.ArtworkFormat>();

    public ArtworkFormats() {
    }

    public ArtworkFormats(Parcel in) {
        // The status byte comes first and the list second, matching the order in writeToParcel.
        mAckStatus = in.readByte();

        in.readTypedList(mArtworkFormats, ArtworkFormat.CREATOR);
    }

    public void setAckStatus(byte status) {
        this.mAckStatus = status;
    }

    public void addArtworkFormats(ArtworkFormats.ArtworkFormat fmt) {
        // ArtworkFormat does not override equals, so contains compares identity. The same object
        // is skipped, but a separately parsed record with identical fields is still added.
        if (!mArtworkFormats.contains(fmt)) {
            mArtworkFormats.add(fmt);
        }
    }

    public ArtworkFormat getArtworkFormat(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
        return mArtworkFormats.get(index);
    }

    public byte getAckStatus() {
        return mAckStatus;
    }

    public int size() {
        return mArtworkFormats.size();
    }

    public static class ArtworkFormat implements Parcelable {
        public static Parcelable.Creator<ArtworkFormat> CREATOR = new Parcelable.Creator<ArtworkFormat>() {
            public ArtworkFormat createFromParcel(Parcel in) {
                return new ArtworkFormat(in);
            }

            public ArtworkFormat[] newArray(int size) {
                return new ArtworkFormat[size];
            }
        };
        public int mFormatID;
        public byte mPixelFormat;
        public int mImgWidth;
        public int mImgHeight;

        public ArtworkFormat() {
        }

        public ArtworkFormat(Parcel in) {
            mFormatID = in.readInt();
            mPixelFormat = in.readByte();
            mImgWidth = in.readInt();
            mImgHeight = in.readInt();
        }

        public ArtworkFormat(byte[] data, int index) {
            parse(data, index);
        }

        private void parse(byte[] treeBuf, int index) {
            // Reads seven bytes starting at index: the ID at index and index+1, the pixel format
            // at index+2, the width at index+3 and +4, and the height at index+5 and +6. A record
            // at index 7 uses bytes 7 through 13, so the array must hold at least index + 7 bytes.
            mFormatID = CommonTools.byteToShort(treeBuf[0 + index], treeBuf[1 + index]);
            mPixelFormat = treeBuf[2 + index];
            mImgWidth = CommonTools.byteToShort(treeBuf[3 + index], treeBuf[4 + index]);
            mImgHeight = CommonTools.byteToShort(treeBuf[5 + index], treeBuf[6 + index]);
        }

        public int getFormatID() {
            return mFormatID;
        }

        public byte getPixelFormat() {
            return mPixelFormat;
        }

        public int getImageWidth() {
            return mImgWidth;
        }

        public int getImageHeight() {
            return mImgHeight;
        }

        public byte[] toByteArray() {
            // The ID, width and height are cast to short and written big-endian, so values above
            // 65535 wrap. The result keeps the field positions that parse reads.
            byte[] formaID = CommonTools.shortToByteArray((short) mFormatID, CommonTools.BYTE_ORDER.BIG_ENDIAN);

            byte[] width = CommonTools.shortToByteArray((short) mImgWidth, CommonTools.BYTE_ORDER.BIG_ENDIAN);

            byte[] height = CommonTools.shortToByteArray((short) mImgHeight, CommonTools.BYTE_ORDER.BIG_ENDIAN);

            return new byte[]{
                    formaID[0], formaID[1],
                    mPixelFormat,
                    width[0], width[1],
                    height[0], height[1]
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor.
            dest.writeInt(mFormatID);
            dest.writeByte(mPixelFormat);
            dest.writeInt(mImgWidth);
            dest.writeInt(mImgHeight);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mAckStatus);
        dest.writeTypedList(mArtworkFormats);
    }

}
