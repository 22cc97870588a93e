/*
 * Ends a steering-wheel key sample by sending message 0x24 with the single byte 0.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSwcEndSample extends ReqSimpleHandler {
    protected void endSample() {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SWC_SIMPLE_REQ_24, 1);
        writeParaData((byte) 0);

        sendRequest();
    }
}
