/*
 * Requests the MCU device status with an empty payload and returns the reply parameters as an int
 * array under "result".
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class GetMcuDeviceStatus extends ReqAsyncHandler {
    protected void getMcuDeviceStatus(MsgNotifier notifier) {
        // Payload length 0, so nothing is written between requestInit and sendRequest.
        requestInit(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_DEVICE_STATUS_02, 0);
        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        Bundle bundle = new Bundle();
        bundle.putIntArray("result", mb.getParaDataIntArray());
        return bundle;
    }
}
