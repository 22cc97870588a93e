/*
 * Passes the caller's debug bytes unchanged to the MCU under MCU_DEBUG_1B, sized by the array; a
 * null array sends nothing.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetMcuDebug extends ReqSimpleHandler {
    protected void setMcuDebug(byte[] data) {
        if (data != null) {
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_DEBUG_1B, data.length);
            setParaData(data);
            sendRequest();
        }
    }
}
