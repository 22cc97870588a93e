/*
 * Wraps JniDab calls in try blocks that catch Error, so a missing JniDab library yields a printed
 * stack trace and a fallback: -1 for int results, false for boolean ones and nothing for void
 * ones. setEvent keeps its own copy of the listener and forwards an adapted one to JniDab, whose
 * onEvent delivers messages from its receive buffer. spiStartReceive and spiStopReceive start and
 * stop reception.
 */
package com.solvatro.midware.jni;

import java.nio.ByteBuffer;

public class JniDabUtil {
    public static int i2cWrite(byte[] param, int param2) {
        try {
            return JniDab.i2cWrite(param, param2);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Argument order follows JniDab.i2cRead: the write buffer and its length, then the read buffer
     * and its length.
     */
    public static int i2cRead(byte[] param, int param2, byte[] param3, int param4) {
        try {
            return JniDab.i2cRead(param, param2, param3, param4);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int aspWrite(byte[] param, int param2) {
        try {
            return JniDab.aspWrite(param, param2);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int spiWrite(byte[] param, int param2) {
        try {
            return JniDab.spiWrite(param, param2);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static ByteBuffer mDirectBuffer = ByteBuffer.allocateDirect(0x100010);

    /**
     * Same single method as JniDab.IDabEvent but a separate type, so setEvent has to adapt it.
     */
    public static interface IDabEvent {
        public void onMessage(byte[] message, int len);
    }

    private static IDabEvent mDabEvent = null;

    /**
     * Holds a single listener; a later call replaces the earlier one. The native library reports
     * through JniDab.onEvent, so the listener is handed on to JniDab.
     */
    public static void setEvent(IDabEvent event) {
        // Stored before the handoff, so it is kept even if reaching JniDab raises an Error.
        mDabEvent = event;
        try {
            // The null check is needed because evaluating event::onMessage throws
            // NullPointerException when event is null; passing null through instead clears
            // JniDab's listener.
            JniDab.setEvent(event == null ? null : event::onMessage);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    private static void onEvent(int len) {
        byte[] message = new byte[len];
        mDirectBuffer.get(message, 0, len);
        mDirectBuffer.clear();
        mDabEvent.onMessage(message, len);
    }

    /**
     * Goes through the private overload to JniDab.spiStartReceive(), which hands JniDab's direct
     * buffer, not the one declared in this class, to native code.
     */
    public static int spiStartReceive() {

        return spiStartReceive(mDirectBuffer);
    }

    private static int spiStartReceive(Object rxdata) {
        try {
            return JniDab.spiStartReceive();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int spiStopReceive() {
        try {
            return JniDab.spiStopReceive();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setTvOut(int param) {
        try {
            return JniDab.setTvOut(param);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }


    public static void setDigitalAmplifierInit() {
        try {
            JniDab.setDigitalAmplifierInit();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


    public static void reset() {
        try {
            JniDab.reset();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void dspReset() {
        try {
            JniDab.dspReset();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    /**
     * out and in map to JniDab's txdata and rxdata, and datalen is forwarded as given.
     */
    public static int dspTransfer(byte[] out, byte[] in, int datalen) {
        try {
            return JniDab.dspTransfer(out, in, datalen);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean openDevice() {
        try {
            return JniDab.openDevice();
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void closeDevice() {
        try {
            JniDab.closeDevice();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static boolean downloadCustomizedCoeffs(byte[] buf) {
        try {
            return JniDab.downloadCustomizedCoeffs(buf);
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The no-argument overloads of downloadCustomizedCoeffs and downloadBootCode reach native
     * functions separate from the byte-array ones. false covers both a native failure and a caught
     * Error.
     */
    public static boolean downloadCustomizedCoeffs() {
        try {
            return JniDab.downloadCustomizedCoeffs();
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean downloadBootCode(byte[] buf) {
        try {
            return JniDab.downloadBootCode(buf);
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean downloadBootCode() {
        try {
            return JniDab.downloadBootCode();
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getCameraSignal() {//获取camera脚的电平状态
        try {
            return JniDab.getCameraSignal();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns -1 from after the try block rather than inside catch; the result is the same, -1
     * whenever an Error is caught.
     */
    public static int getRdsReq() {//获取RdsReq脚的电平状态
        try {
            return JniDab.getRdsReq();
        } catch (Error e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int setCameraIn(int param) {//set CameraIn脚设置电平
        try {
            return JniDab.setCameraIn(param);
        } catch (Error e) {
            e.printStackTrace();
        }
        return -1;
    }

}
