package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetPanoramicPark extends ReqSimpleHandler {
    /**
     * A null array sends nothing. The payload length always equals data.length.
     */
    protected void setSetPanoramicPark(byte[] data) {
        if (data != null) {
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_PANORAMIC_PARK_0X42, data.length);
            setParaData(data);
            sendRequest();
        }
    }
}
