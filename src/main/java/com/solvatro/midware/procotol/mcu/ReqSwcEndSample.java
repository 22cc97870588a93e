/*
 * Ends SWC sampling by sending a single zero byte under MCU_SWC_SIMPLE_REQ_24, with no notifier
 * for a reply.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSwcEndSample extends ReqSimpleHandler {
    protected void endSample() {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SWC_SIMPLE_REQ_24, 1);
        writeParaData((byte) 0);
        sendRequest();
    }
}
