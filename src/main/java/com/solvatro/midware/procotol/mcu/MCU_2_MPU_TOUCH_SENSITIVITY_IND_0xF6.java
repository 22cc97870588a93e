/*
 * Handles touch-sensitivity reports that the MCU pushes on its own. Each registMsgNotifier call
 * builds a new handler and registers it with the given notifier for this report id. parseResponse
 * logs the arrival time and payload, then wraps the bytes under "mcu2mpu0xf6".
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

import java.util.Arrays;

public class MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6 extends ReportHandler {

    private String TAG = MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6.class.getSimpleName();

    /**
     * Private, so instances come only from registMsgNotifier.
     */
    private MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6() {
    }

    public static void registMsgNotifier(MsgNotifier msg) {
        // No notifier list is kept here, and every call adds a fresh handler instance.
        synchronized (MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6.class) {
            new MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6, msg);
        }
    }

    @Override
    public Bundle parseResponse(MessageBase msg) {
        Log.d(TAG, "time=" + SystemClock.elapsedRealtime());
        byte[] data = msg.getParaData();
        // A null payload gives a null Bundle and skips the payload log.
        if (data == null) {
            return null;
        }
        Log.d(TAG, Arrays.toString(data));

        Bundle b = new Bundle();
        b.putByteArray("mcu2mpu0xf6", data);
        return b;
    }
}
