/*
 * Sends a caller's audio setting bytes to the MCU as they are, with the length taken from the
 * array; a null array sends nothing.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetAudio extends ReqSimpleHandler {
    protected void setAudio(byte[] data) {
        if (data != null) {
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_AUDIO_08, data.length);
            setParaData(data);
            sendRequest();
        }
    }
}
