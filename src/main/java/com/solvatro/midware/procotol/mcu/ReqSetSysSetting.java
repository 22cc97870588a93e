/*
 * Sends system gain or system setting bytes to the MCU through one shared helper that picks only
 * the message id.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetSysSetting extends ReqSimpleHandler {
    /**
     * Overloads the inherited no-argument sendRequest; a null array sends nothing and the length
     * is data.length.
     */
    private void sendRequest(byte[] data, Constant.MESSAGE_ID messageId) {
        if (data != null) {
            requestInit(Constant.MESSAGE_PEER.MCU, messageId, data.length);
            setParaData(data);
            sendRequest();
        }
    }

    protected void setSysGain(byte[] data) {
        sendRequest(data, Constant.MESSAGE_ID.MCU_SET_AUDIO_08);
    }

    protected void setSysSetting(byte[] data) {
        sendRequest(data, Constant.MESSAGE_ID.MCU_SET_SETTING_18);
    }
}
