/*
 * Fixed-size set of bits packed into a byte array, least significant bit first within each byte,
 * that can be sent through an Android Parcel. The bit count is fixed at construction, and every
 * read or write checks the index against it, throwing InvalidParameterException outside 0 to count
 * minus 1. Parceling writes the count and then the bytes, and the Parcel constructor reads them
 * back in that order.
 */
package com.solvatro.midwareproxy.iPod.iap2;

import android.os.Parcel;
import android.os.Parcelable;

import java.security.InvalidParameterException;

public class BitSet implements Parcelable {
    private byte[] mBitArray = null;
    private int mBitCount = 0;

    public static final Parcelable.Creator<BitSet> CREATOR = new Creator<BitSet>() {
        @Override
        public BitSet[] newArray(int size) {
            return new BitSet[size];
        }

        @Override
        public BitSet createFromParcel(Parcel source) {
            return new BitSet(source);
        }
    };

    public BitSet(Parcel in) {
        mBitCount = in.readInt();
        // Rounds up to whole bytes: 32 bits need 4 bytes and 10 bits need 2.
        mBitArray = new byte[(mBitCount + 7) / 8];
        in.readByteArray(mBitArray);
    }

    private static final int MAX_BIT_COUNT = 1024;

    public BitSet() {
        this.mBitArray = new byte[1];
        this.mBitCount = 8;
    }

    public BitSet(int bitCount) {
        if (bitCount <= 0 || bitCount > MAX_BIT_COUNT) {
            throw new InvalidParameterException("invalid bit count:" + bitCount);
        }
        this.mBitCount = bitCount;
        mBitArray = new byte[(bitCount + 7) / 8];
    }

    public BitSet(byte[] bitArray) {
        // Keeps the caller's array rather than a copy, and counts every byte as eight usable bits.
        this.mBitArray = bitArray;
        this.mBitCount = mBitArray.length * 8;
    }

    public int cardinality() {
        int sum = 0;
        for (int i = 0; i < mBitCount; i++) {
            if (isBitSet(i)) {
                sum++;
            }
        }
        return sum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isBitSet(int index) {
        if (index < 0 || index >= mBitCount) {
            throw new InvalidParameterException("invalid bit count:" + index);
        }

        byte bitByte = mBitArray[index / 8];
        // Index 10 reads byte 1 with mask 0x04. For bit 7 the mask byte is negative, but the test
        // still holds because both sides of the comparison are sign-extended alike.
        byte mask = (byte) (1 << (index % 8));
        return (bitByte & mask) == mask;
    }

    public void set(int index) {
        if (index < 0 || index >= mBitCount) {
            throw new InvalidParameterException("invalid bit count:" + index);
        }

        mBitArray[index / 8] = (byte) (mBitArray[index / 8]
                | ((byte) (1 << (index % 8))));
    }

    public byte[] toByteArray() {
        // Returns the backing array itself, so writes to it change this set.
        return this.mBitArray;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBitCount);
        dest.writeByteArray(mBitArray);
    }
}
