/*
 * Sends either system settings or gain values to the MCU through one private helper. Only the
 * message id differs between the two, and both ignore null.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetSysSetting extends ReqSimpleHandler {
    protected void setSysSetting(byte[] data) {
        sendRequest(data, Constant.MESSAGE_ID.MCU_SET_SETTING_18);
    }

    protected void setSysGain(byte[] data) {
        // As the mcu twin: the gains go out as 0x08.
        sendRequest(data, Constant.MESSAGE_ID.MCU_SET_AUDIO_08);
    }

    /**
     * The second parameter carries whichever message id the caller passes, either 0x18 or 0x08,
     * despite its name.
     */
    private void sendRequest(byte[] data, Constant.MESSAGE_ID mcu_set_setting_18) {
        if (null == data) {
            return;
        }
        requestInit(Constant.MESSAGE_PEER.MCU, mcu_set_setting_18, data.length);
        setParaData(data);
        sendRequest();
    }
}
