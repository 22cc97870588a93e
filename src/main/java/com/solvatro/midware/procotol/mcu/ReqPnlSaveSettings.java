package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;
import com.solvatro.midware.utility.ServiceUtils;

public final class ReqPnlSaveSettings extends ReqSimpleHandler {
    /**
     * The index byte goes in front of the settings, so the length is data.length + 1. A null array
     * sends nothing.
     */
    protected void saveSettings(int pn, byte[] data) {
        if (data != null) {
            byte[] byteMerger = ServiceUtils.byteMerger(new byte[]{(byte) pn}, data);
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_SET_PNL_0x62, data.length + 1);
            setParaData(byteMerger);
            sendRequest();
        }
    }
}
