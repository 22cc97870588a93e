/*
 * Listens for key-sensitivity reports from the MCU and hands the raw payload to a registered
 * notifier.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public class ReportKeySensitivity extends ReportHandler {
    private String TAG = "ReportKeySensitivity";

    private ReportKeySensitivity() {
    }

    /**
     * The constructor is private, so this is the way in: each call makes a new handler and
     * registers it for message MPU_MCU_KEY_SENSITIVITY_0xF4 from the MCU.
     */
    public static void registMsgNotifier(MsgNotifier msgNotifier) {
        new ReportKeySensitivity().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_KEY_SENSITIVITY_0xF4, msgNotifier);
    }

    public Bundle parseResponse(MessageBase messageBase) {
        // Logs the elapsed-realtime timestamp of each report before parsing; a report with no
        // payload yields a null bundle.
        StringBuilder sb = new StringBuilder();
        sb.append("time=");
        sb.append(SystemClock.elapsedRealtime());
        Log.d(this.TAG, sb.toString());
        byte[] paraData = messageBase.getParaData();
        if (paraData == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("keysensitivity", paraData);
        return bundle;
    }
}
