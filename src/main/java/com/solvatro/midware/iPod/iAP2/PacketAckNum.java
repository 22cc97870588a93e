/*
 * Keeps one process-wide packet acknowledgement number in static state. generator optionally
 * advances it and returns it under the class lock, wrapping from 255 back to 0. reset sets it to 0
 * under the same lock, so the two calls never interleave.
 */
package com.solvatro.midware.iPod.iAP2;

public class PacketAckNum {
    private static final short MAX_PAN = 255;
    private static short mPAN = 0;

    public static final short generator(boolean increment) {
        short current;
        synchronized (PacketAckNum.class) {
            if (increment) {
                mPAN = (short) (mPAN + 1);
                if (mPAN > MAX_PAN) {
                    mPAN = 0;
                }
            }
            current = mPAN;
        }
        return current;
    }

    public static final void reset() {
        synchronized (PacketAckNum.class) {
            mPAN = 0;
        }
    }
}
