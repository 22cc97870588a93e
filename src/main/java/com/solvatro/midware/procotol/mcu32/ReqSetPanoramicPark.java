/*
 * Forwards a caller-built panoramic parking payload to the MCU as message 0x42. Null is ignored,
 * and the declared length equals the array length.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetPanoramicPark extends ReqSimpleHandler {
    protected void setSetPanoramicPark(byte[] data) {
        if (null == data) {
            return;
        }
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_PANORAMIC_PARK_0X42, data.length);
        setParaData(data);
        sendRequest();
    }
}
