/*
 * Builds an accessory capabilities token made of a length byte, FID type, FID subtype and an
 * eight-byte capability bitmask. The constructor sets bits 2 and 4 in a 64-bit BitSet and packs it
 * into bytes once. toByteArray copies those stored bytes, so later edits to the public BitSet
 * reach the output only through setmAccCapsBitmask.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import java.util.BitSet;

public class AccCapsToken extends FIDTokenValues {
    public static final byte ANALOG_LINE_IN = 1;
    public static final byte ANALOG_LINE_OUT = 0;
    public static final byte ANALOG_VIDEO_OUT = 2;
    public static final byte CAN_HANDLE_ASYNC_PLAYBACK_STATE = 18;
    public static final byte CAN_HANDLE_MULTI_PACKET_RESP = 19;
    public static final byte CHECK_APPLE_DEV_VOLUME = 11;
    public static final byte FID_SUB_TYPE = 1;
    public static final int LENGTH_OF_TOKEN = 10;
    public static final byte MAINTAIN_AUDIO_VIDEO_SYNC = 21;
    public static final byte SUPPORT_COMMUNICATION_WITH_APP = 9;
    public static final byte USB_AUDIO_OUT = 4;
    public static final byte USER_INTERFACE_ACCESSIBILITY_CMD = 17;
    private byte[] mAccCapsBitmask;
    public BitSet mAccCapsBitmaskSet;

    public AccCapsToken() {
        super((byte) 0, (byte) 1);
        this.mAccCapsBitmaskSet = new BitSet(64);
        this.mAccCapsBitmask = new byte[8];
        this.mAccCapsBitmaskSet.set(2);
        this.mAccCapsBitmaskSet.set(4);
        this.mAccCapsBitmask = bitSetToByteArray(this.mAccCapsBitmaskSet);
        this.mLength = calcLength();
    }

    /**
     * Packs bits most significant first: byte 0 takes bits 63 down to 56, and the last byte takes
     * bits 7 down to 0. With bits 2 and 4 set, the result is 00 00 00 00 00 00 00 14. The byte
     * count follows bitSet.size(), which is 64 for the constructor's BitSet.
     */
    private byte[] bitSetToByteArray(BitSet bitSet) {
        int size = bitSet.size();
        int byteNum = size / 8;
        byte[] ret = new byte[byteNum];
        int bitIndex = size - 1;
        for (int i = 0; i < byteNum; i++) {
            int temp = 0;
            for (int j = 0; j < 8; j++) {
                temp = (byte) ((byte) (temp << 1) | (bitSet.get(bitIndex) ? (byte) 1 : 0));
                bitIndex--;
            }
            ret[i] = (byte) temp;
        }
        return ret;
    }

    /**
     * Counts the bytes after the length byte: type, subtype and eight mask bytes make 10, so
     * toByteArray allocates 11.
     */
    protected byte calcLength() {
        return 10;
    }

    public byte[] getmAccCapsBitmask() {
        return this.mAccCapsBitmask;
    }

    /**
     * The array is kept, not copied; toByteArray reads indexes 0 to 7, so the array needs at least
     * eight bytes, and any beyond those are ignored.
     */
    public void setmAccCapsBitmask(byte[] mAccCapsBitmask) {
        this.mAccCapsBitmask = mAccCapsBitmask;
    }

    public byte[] toByteArray() {
        this.mLength = calcLength();
        byte[] tokenByte = new byte[(this.mLength + 1)];
        tokenByte[0] = this.mLength;
        tokenByte[1] = this.mFIDType;
        tokenByte[2] = this.mFIDSubType;
        tokenByte[3] = this.mAccCapsBitmask[0];
        tokenByte[4] = this.mAccCapsBitmask[1];
        tokenByte[5] = this.mAccCapsBitmask[2];
        tokenByte[6] = this.mAccCapsBitmask[3];
        tokenByte[7] = this.mAccCapsBitmask[4];
        tokenByte[8] = this.mAccCapsBitmask[5];
        tokenByte[9] = this.mAccCapsBitmask[6];
        tokenByte[10] = this.mAccCapsBitmask[7];
        return tokenByte;
    }
}
