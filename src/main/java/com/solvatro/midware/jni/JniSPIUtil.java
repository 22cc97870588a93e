/*
 * Forwards to JniSPI, printing and absorbing any Error, with -1 as the failed transfer result.
 */
package com.solvatro.midware.jni;

public class JniSPIUtil {
    static {
        // Loads the library again at this class's own initialization; repeat loads of the same
        // name are ignored, but a failure here reaches the caller outside the catch blocks below.
        System.loadLibrary("JniSPI");
    }


    public static void dspReset() {
        try {
            JniSPI.dspReset();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    public static int dspTransfer(byte[] out, byte[] in, int datalen) {
        try {
            return JniSPI.dspTransfer(out, in, datalen);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }


}
