/*
 * Sends a five-byte MCU_KEY_CONTROL_0C request whose first byte is 3 when isInc is true and 4
 * otherwise, followed by four zero bytes. Nothing is read back here.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioSeek extends ReqSimpleHandler {
    protected void sendRadioSeek(boolean isInc) {
        this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C,5);
        this.writeParaData((byte) (isInc ? 3 : 4));
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        sendRequest();
    }
}
