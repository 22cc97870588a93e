/*
 * Sends heartbeat messages to the MCU without waiting for a reply, either empty or carrying one
 * power-status byte.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class MCU_HEART_REQ_0x2B extends ReqSimpleHandler {

    public void sendMCUHeart() {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_HEART_2B, 0);
        sendRequest();
    }

    public void sendMCUHeart_powerStatus(int powerStatus) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_HEART_2B, 1);
        // Only the low 8 bits of powerStatus are sent; for example 256 goes out as 0.
        setParaData(new byte[]{(byte) powerStatus});
        sendRequest();
    }
}
