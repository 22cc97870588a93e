/*
 * Sends panel settings to the MCU, prefixed by one source-type byte; null data sends nothing.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;
import com.solvatro.midware.utility.ServiceUtils;

public final class ReqPnlSaveSettings extends ReqSimpleHandler {
    protected void saveSettings(int sourceType, byte[] data) {
        if (null == data) {
            return;
        }
        // The source type becomes byte 0. For 5 bytes of data the payload is 6 bytes, which
        // matches the declared data.length + 1.
        byte[] param = ServiceUtils.byteMerger(new byte[]{(byte) sourceType}, data);
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_SET_PNL_0x62, data.length + 1);
        setParaData(param);

        sendRequest();
    }
}
