/*
 * Asks the MCU to start sampling a steering-wheel key with a two-byte payload: a fixed 0x01, then
 * the key ID.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSwcStartSample  extends
        ReqSimpleHandler
{
    public ReqSwcStartSample() {}

    protected void startSwcSample(int keyID)
    {
        requestInit(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_SWC_SIMPLE_REQ_24, 2);
        writeParaData((byte) 0x01);
        // The key ID is narrowed to a byte, so only its low eight bits are sent; for example, 257
        // sends 0x01.
        writeParaData((byte) keyID);
        sendRequest();
    }
}
