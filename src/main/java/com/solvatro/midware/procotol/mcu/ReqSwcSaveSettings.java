/*
 * Sends steering-wheel-control settings to the MCU as a one-shot request. Each method ignores a
 * null array, sizes the request to the array, copies the bytes in and sends them. The two methods
 * differ only in their message ID.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSwcSaveSettings extends ReqSimpleHandler {
    public ReqSwcSaveSettings() {
    }

    protected void saveSettings(byte[] saveSettingVal) {
        if (saveSettingVal == null) {
            return;
        }
        // The declared payload length comes from the array, so it always matches what setParaData
        // writes; an empty array sends a zero-length payload.
        requestInit(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_SET_SWC_23,
                saveSettingVal.length);
        setParaData(saveSettingVal);
        sendRequest();
    }

    protected void saveLongKeySettings(byte[] saveSettingVal) {
        if (saveSettingVal == null) {
            return;
        }
        requestInit(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_SET_SWC_65,
                saveSettingVal.length);
        setParaData(saveSettingVal);
        sendRequest();
    }
}
