/*
 * Starts an MCU upgrade (message 0x14) with an empty payload and returns the first reply byte.
 */
package com.solvatro.midware.procotol.mcu.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

/**
 * [MCU←MPU:0x14]
 * 升级开始
 */
public class MCU_UPGRADE_START_REQ extends ReqSyncHandler {
    protected MCU_UPGRADE_START_REQ() {
    }

    @Override
    public Bundle parseResponse(MessageBase message) {
        Bundle b = new Bundle();
        b.putByte("return byte", message.getParaData()[0]);
        return b;
    }

    protected int sendCmd() {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_UPGRADE_START_14, 0);
        Bundle result = sendRequest(5000);
        // The byte is sign-extended to int, so a reply byte of 0xFF returns -1, the same value as
        // a timeout.
        return (result != null) ? result.getByte("return byte") : -1;
    }
}
