/*
 * Asks the MPEG peer to enter or leave the DVD source with one parameter byte: 0x01 when isEnter
 * is true, 0x00 otherwise.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

/**
 * Enter DVD模块
 */

public class ReqMpegSwitch2DvdSrc extends ReqSimpleHandler {
    public void EnterDvdSrc(boolean isEnter) {
        requestInit(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_SWTICH_TO_DISC_SRC_REQ_0x18, 0x01);
        if (isEnter) {
            writeParaData((byte) 0x01);
        } else {
            writeParaData((byte) 0x00);
        }
        sendRequest();
    }
}
