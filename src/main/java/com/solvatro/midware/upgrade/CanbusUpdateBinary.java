package com.solvatro.midware.upgrade;

import android.util.Log;

import com.solvatro.midware.utility.FgeString;

/**
 * The update of a BINARY CAN box, driven by its A8 frames (UpgradeControler.dealWithA8Msg). The
 * box's own update protocol is not in the tree: its frames are logged.
 */
public class CanbusUpdateBinary {
    private static CanbusUpdateBinary mCanbusUpdateBinary = null;
    private static final String TAG = "CanbusUpdateBinary";

    public static CanbusUpdateBinary getInstance() {
        synchronized (CanbusUpdateBinary.class) {
            if (mCanbusUpdateBinary == null) {
                mCanbusUpdateBinary = new CanbusUpdateBinary();
            }
        }
        return mCanbusUpdateBinary;
    }

    public void parseprotocol(byte[] buff) {
        Log.d(TAG, "box frame: " + FgeString.bytes2HexString(buff, buff.length));
    }
}
