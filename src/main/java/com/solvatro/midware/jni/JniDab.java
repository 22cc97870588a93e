/*
 * Binds the JniDab library and owns a direct byte buffer that spiStartReceive hands to native
 * code. onEvent takes each message out of that buffer: it copies the given length, clears the
 * buffer and passes the copy to the single registered IDabEvent listener. setEvent therefore needs
 * a listener in place before messages arrive.
 */
package com.solvatro.midware.jni;

import java.nio.ByteBuffer;

public class JniDab {
    static {
        System.loadLibrary("JniDab");
    }

    /**
     * Direct, so native code can address its memory; the capacity is 0x100010 bytes, one mebibyte
     * plus 16.
     */
    private static ByteBuffer mDirectBuffer = ByteBuffer.allocateDirect(0x100010);

    public static native int i2cWrite(byte[] w_buf, int w_len);

    public static native int i2cRead(byte[] w_buf, int w_len, byte[] r_buf, int r_len);

    public static native int aspWrite(byte[] w_buf, int w_len);

    private static native int spiStartReceive(Object buff);

    public static native int spiWrite(byte[] w_buf, int w_len);

    public static int spiStartReceive() {
        return spiStartReceive(mDirectBuffer);
    }

    public static native int spiStopReceive();

    public static native int setTvOut(int tvout);

    public static native int getRdsReq();

    public static native void reset();

    public static native void dspReset();

    public static native int dspTransfer(byte[] txdata, byte[] rxdata, int datalen);

    public static native boolean openDevice();

    public static native void closeDevice();

    public static native boolean downloadCustomizedCoeffs(byte[] buf);

    public static native boolean downloadCustomizedCoeffs();

    public static native boolean downloadBootCode(byte[] buf);

    public static native boolean downloadBootCode();

    public static native int setCameraIn(int id);

    public static native int getCameraSignal();

    public static native void setDigitalAmplifierInit();


    public interface IDabEvent {
        void onMessage(byte[] message, int len);
    }

    private static IDabEvent mDabEvent = null;

    public static void setEvent(IDabEvent event) {
        mDabEvent = event;
    }

    /**
     * Copies from the buffer's current position, and a len beyond the remaining bytes throws
     * BufferUnderflowException. clear() resets the position to 0 so the next message is read from
     * the start, and with no listener set the final call throws NullPointerException.
     */
    private static void onEvent(int len) {
        byte[] message = new byte[len];
        mDirectBuffer.get(message, 0, len);
        mDirectBuffer.clear();
        mDabEvent.onMessage(message, len);
    }
}
