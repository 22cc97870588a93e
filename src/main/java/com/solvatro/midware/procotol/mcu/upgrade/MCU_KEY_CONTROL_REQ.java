/*
 * Sends a key-control command (message 0x0C) to the MCU and returns the first int of the reply.
 */
package com.solvatro.midware.procotol.mcu.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

/**
 * [MPU:0x0C→MCU]
 * 按键控制
 */
public class MCU_KEY_CONTROL_REQ extends ReqSyncHandler {

    @Override
    public Bundle parseResponse(MessageBase response) {
        Bundle b = new Bundle();
        // Takes only index 0 of the reply's int array as the result code.
        b.putInt("result", response.getParaDataIntArray()[0]);
        return b;
    }

    protected int sendCmd(byte[] value) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, value.length);
        setParaData(value);
        Bundle result = sendRequest(5000);
        // -1 when no reply came before the timeout, as in the mcu32 twin.
        return (result == null) ? -1 : result.getInt("result");
    }
}
