package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;
import com.solvatro.midware.utility.ServiceUtils;

public final class ReqPnlSaveSettings extends ReqSimpleHandler {
    /**
     * The index byte goes in front of the settings, so the length is bArr.length + 1. A null array
     * sends nothing.
     */
    protected void saveSettings(int i, byte[] bArr) {
        if (bArr != null) {
            byte[] byteMerger = ServiceUtils.byteMerger(new byte[]{(byte) i}, bArr);
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_SET_PNL_0x62, bArr.length + 1);
            setParaData(byteMerger);
            sendRequest();
        }
    }
}
