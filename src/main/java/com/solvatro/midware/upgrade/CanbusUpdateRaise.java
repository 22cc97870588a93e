package com.solvatro.midware.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.solvatro.midware.utility.FgeString;

/**
 * The update of a RAISE CAN box, driven by its A8 frames (UpgradeControler.dealWithA8Msg). The
 * box's own update protocol is not in the tree: its frames are logged.
 */
public class CanbusUpdateRaise {
    private static CanbusUpdateRaise mCanbusUpdateRaise = null;
    private static final String TAG = "CanbusUpdateRaise";
    public boolean UPDATE_STEP_MCU_OK = false;

    /**
     * What UpgradeControler reports from the MCU while the RAISE box update runs: 1 = the MCU
     * switched the box link to update mode, 2 = it left it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CanbusUpdateRaise.this.UPDATE_STEP_MCU_OK = true;
                    Log.d(TAG, "MCU in box update mode");
                    break;
                case 2:
                    CanbusUpdateRaise.this.UPDATE_STEP_MCU_OK = false;
                    Log.d(TAG, "MCU left box update mode");
                    break;
                default:
                    break;
            }
        }
    };

    public static CanbusUpdateRaise getInstance() {
        synchronized (CanbusUpdateRaise.class) {
            if (mCanbusUpdateRaise == null) {
                mCanbusUpdateRaise = new CanbusUpdateRaise();
            }
        }
        return mCanbusUpdateRaise;
    }

    public void parseprotocol(byte[] buff) {
        Log.d(TAG, "box frame: " + FgeString.bytes2HexString(buff, buff.length));
    }
}
