/*
 * Binds a DSP reset and a transmit-and-receive transfer from the JniSPI library, which is loaded
 * at class initialization.
 */
package com.solvatro.midware.jni;

public class JniSPI {
    static {
        System.loadLibrary("JniSPI");
    }

    public static native void dspReset();

    public static native int dspTransfer(byte[] txdata, byte[] rxdata, int datalen);


}
