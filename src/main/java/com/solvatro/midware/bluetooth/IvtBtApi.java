/*
 * Loads the native bt_ivt library when the class initializes and exposes native calls to connect,
 * disconnect and send command bytes. It receives event buffers back through itvEvent, which passes
 * each NUL-delimited segment as a String to IvtEventProc.parse.
 */
package com.solvatro.midware.bluetooth;

import android.util.Log;

public class IvtBtApi {

    private static final String TAG = "IvtBtApi";

    public static native void connectServer();

    public static native void disconnectServer();

    public static native void sendCommand(byte[] buffer, int length);

    static {
        System.loadLibrary("bt_ivt");
    }

    // Invoked from native code: splits the buffer at NUL bytes (and at its end) and parses each event.
    private static void itvEvent(byte[] data, int length) {
        int start = 0;

        for (int i = 0; i < length; i++) {
            if (data[i] == 0 || i == length - 1) {

                // Each segment keeps its terminating NUL: for bytes A, B, NUL, C, D with length 5,
                // i=2 copies A, B, NUL and i=4 copies C, D.
                byte[] srcData = new byte[i - start + 1];

                System.arraycopy(data, start, srcData, 0, srcData.length);

                start = i + 1;

                try {
                    IvtEventProc.parse(new String(srcData));
                } catch (Exception e) {
                    Log.e(TAG, "Error IvtEventProc.parse ");
                    e.printStackTrace();
                }
            }
        }
    }
}
