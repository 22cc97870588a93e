/*
 * Starts a steering-wheel key sample by sending message 0x24 with the bytes 1 and keySwitch.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSwcStartSample extends ReqSimpleHandler {
    protected void startSwcSample(int keySwitch) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SWC_SIMPLE_REQ_24, 2);
        // A leading byte of 1 starts sampling, while ReqSwcEndSample sends 0 on the same message
        // id.
        writeParaData((byte) 1);
        writeParaData((byte) keySwitch);

        sendRequest();
    }
}
