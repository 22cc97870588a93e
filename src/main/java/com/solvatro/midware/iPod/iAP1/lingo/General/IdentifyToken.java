/*
 * Builds the identify FID token (type 0, subtype 0), which lists the lingoes an accessory uses,
 * its device options and its device ID. Both constructors default to lingoes {0, 3, 4, 10}, a
 * lingo count of 4 and options value 2. The device ID is 512 unless one is passed in. toByteArray
 * serializes the current fields, so changes made through the setters appear in the next call.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class IdentifyToken extends FIDTokenValues {
    public static final byte FID_SUB_TYPE = 0;
    private byte[] mAccessoryLingoes;
    private int mDeviceID;
    private int mDeviceOptions;
    private byte mNumLingoes;

    public IdentifyToken() {
        super((byte) 0, (byte) 0);
        this.mNumLingoes = (byte) 4;
        this.mAccessoryLingoes = new byte[]{0, 3, 4, 10};
        this.mDeviceOptions = 2;
        this.mDeviceID = 512;
    }

    public IdentifyToken(int deviceID) {
        super((byte) 0, (byte) 0);
        this.mNumLingoes = (byte) 4;
        this.mAccessoryLingoes = new byte[]{0, 3, 4, 10};
        this.mDeviceOptions = 2;
        this.mDeviceID = 512;
        this.mDeviceID = deviceID;
    }

    @Override
    protected byte calcLength() {
        // Counts every byte after the length byte: 3 for type, subtype and count, one per lingo,
        // then 4 for options and 4 for the device ID. With the default four lingoes this is 15, so
        // toByteArray builds a 16-byte array.
        return (byte) (this.mAccessoryLingoes.length + 3 + 4 + 4);
    }

    public byte[] getAccessoryLingoes() {
        return this.mAccessoryLingoes;
    }

    public byte getNumLingoes() {
        return this.mNumLingoes;
    }

    public byte[] getmAccessoryLingoes() {
        return this.mAccessoryLingoes;
    }

    public byte getmNumLingoes() {
        return this.mNumLingoes;
    }

    /**
     * Stores the caller's array reference, and its length decides calcLength and how many lingo
     * bytes toByteArray writes.
     */
    public void setmAccessoryLingoes(byte[] mAccessoryLingoes) {
        this.mAccessoryLingoes = mAccessoryLingoes;
    }

    /**
     * Changes only the count byte and leaves the lingo array as it is. toByteArray writes both as
     * stored, and only the array length decides how many lingo bytes follow.
     */
    public void setmNumLingoes(byte mNumLingoes) {
        this.mNumLingoes = mNumLingoes;
    }

    // Layout: length, FID type, FID subtype, lingo count, lingoes, options (4 bytes), device ID (4 bytes).
    @Override
    public byte[] toByteArray() {
        byte _Length = calcLength();
        this.mLength = _Length;
        byte[] rst = new byte[_Length + 1];
        rst[0] = _Length;
        rst[1] = this.mFIDType;
        rst[2] = this.mFIDSubType;
        int pos = 3;
        rst[pos] = this.mNumLingoes;
        int pos2 = pos + 1;
        for (byte lingo : this.mAccessoryLingoes) {
            rst[pos2] = lingo;
            pos2++;
        }
        for (byte optionsByte : CommonTools.intToByteArray(this.mDeviceOptions, CommonTools.BYTE_ORDER.BIG_ENDIAN)) {
            rst[pos2] = optionsByte;
            pos2++;
        }
        for (byte deviceIdByte : CommonTools.intToByteArray(this.mDeviceID, CommonTools.BYTE_ORDER.BIG_ENDIAN)) {
            rst[pos2] = deviceIdByte;
            pos2++;
        }
        return rst;
    }
}
