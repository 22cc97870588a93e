/*
 * Sends a one-byte sample request carrying the pn index to the MCU, with no notifier for a reply.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqPnlSample extends ReqSimpleHandler {
    /**
     * Only the low 8 bits of pn are sent.
     */
    protected void pnlSample(int pn) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_PNL_SAMPLE_REQ_63, 1);
        writeParaData((byte) pn);
        sendRequest();
    }
}
