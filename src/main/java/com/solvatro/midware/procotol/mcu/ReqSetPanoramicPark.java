package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetPanoramicPark extends ReqSimpleHandler {
    /**
     * A null array sends nothing. The payload length always equals bArr.length.
     */
    protected void setSetPanoramicPark(byte[] bArr) {
        if (bArr != null) {
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_PANORAMIC_PARK_0X42, bArr.length);
            setParaData(bArr);
            sendRequest();
        }
    }
}
