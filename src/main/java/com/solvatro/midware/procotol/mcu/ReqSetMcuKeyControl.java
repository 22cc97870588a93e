package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetMcuKeyControl extends ReqSimpleHandler {
    /**
     * A null array sends nothing. The payload length always equals bArr.length.
     */
    protected void setMcuKeyControl(byte[] bArr) {
        if (bArr != null) {
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, bArr.length);
            setParaData(bArr);
            sendRequest();
        }
    }
}
