package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqSetAudio extends ReqSimpleHandler {
    protected void setAudio(byte[] data) {
    }
}
