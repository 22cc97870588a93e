/*
 * Sends a panel-sample request to the MCU carrying the MPU mode as its single byte.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqPnlSample extends ReqSimpleHandler {
    protected void pnlSample(int mpuMode) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_PNL_SAMPLE_REQ_63, 1);
        // Only the low 8 bits of mpuMode are sent.
        writeParaData((byte) mpuMode);

        sendRequest();
    }
}
