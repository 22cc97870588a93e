package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetAudio extends ReqSimpleHandler {
    protected void setAudio(byte[] data) {
        // As the mcu twin: 0x08 with the data; null sends nothing.
        if (data != null) {
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_AUDIO_08, data.length);
            setParaData(data);
            sendRequest();
        }
    }
}
