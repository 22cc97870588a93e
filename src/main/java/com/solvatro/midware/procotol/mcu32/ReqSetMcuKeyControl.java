/*
 * Sends a caller-built key-control payload to the MCU as message 0x0C. Null sends nothing, and the
 * declared length equals the array length.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetMcuKeyControl extends ReqSimpleHandler {
    protected void setMcuKeyControl(byte[] data) {
        if (null == data) {
            return;
        }
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, data.length);
        setParaData(data);
        sendRequest();
    }
}
