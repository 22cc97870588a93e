/*
 * Sends a zero-length MPEG upgrade request to the MCU as soon as it is constructed. It turns the
 * reply's first parameter byte into a Bundle result under KEY_MPEG_UPGRADE_REQ_RESULT.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ReqMpegUpgrade extends ReqAsyncHandler {
    private static final String TAG = "ReqMpegUpgrade";
    protected static final String KEY_MPEG_UPGRADE_REQ_RESULT = "mpeg_upgrade_req_result";
    /**
     * These are compared against the byte stored under KEY_MPEG_UPGRADE_REQ_RESULT.
     */
    protected static final byte RESULT_SUCCESS = 0x00;
    protected static final byte RESULT_FAILED = 0x01;

    /**
     * The constructor sends the request immediately, so each new instance issues one request.
     */
    protected ReqMpegUpgrade(MsgNotifier notifier) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_UPGRADE_MPEG_REQ, 0);
        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        byte[] paramData = response.getParaData();
        // A missing payload is only logged, and parsing continues.
        if (paramData == null) {
            SolvatroLog.e(TAG, "param data is null!");
        }
        Bundle data = new Bundle();
        // With no payload or an empty one, the Bundle has no result key, so readers must check for
        // its presence.
        if (paramData != null && paramData.length > 0) {
            data.putByte(KEY_MPEG_UPGRADE_REQ_RESULT, paramData[0]);
        }

        return data;
    }
}
