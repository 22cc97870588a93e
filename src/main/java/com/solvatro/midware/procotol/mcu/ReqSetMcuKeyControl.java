package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetMcuKeyControl extends ReqSimpleHandler {
    /**
     * A null array sends nothing. The payload length always equals data.length.
     */
    protected void setMcuKeyControl(byte[] data) {
        if (data != null) {
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, data.length);
            setParaData(data);
            sendRequest();
        }
    }
}
