/*
 * Asks the MCU to start an MPEG upgrade with an empty request and reports the MCU's one-byte
 * result to the notifier.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ReqMpegUpgrade extends ReqAsyncHandler {
    public static final String KEY_MPEG_UPGRADE_REQ_RESULT = "mpeg_upgrade_req_result";
    protected static final byte RESULT_FAILED = 1;
    public static final byte RESULT_SUCCESS = 0;
    private static final String TAG = "ReqMpegUpgrade";

    public Bundle parseResponse(MessageBase messageBase) {
        byte[] paraData = messageBase.getParaData();
        if (paraData == null) {
            SolvatroLog.e(TAG, "param data is null!");
            return null;
        }
        Bundle bundle = new Bundle();
        // Only the first payload byte is kept; the constants name 0 as success and 1 as failure.
        bundle.putByte(KEY_MPEG_UPGRADE_REQ_RESULT, paraData[0]);
        return bundle;
    }

    protected ReqMpegUpgrade(MsgNotifier msgNotifier) {
        // The constructor sends immediately, so each new object is one request; length 0 means no
        // parameter bytes are written.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_UPGRADE_MPEG_REQ, 0);
        sendRequest(msgNotifier);
    }
}
