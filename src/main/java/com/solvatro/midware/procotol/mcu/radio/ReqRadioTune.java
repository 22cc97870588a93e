/*
 * Sends a five-byte MCU_KEY_CONTROL_0C request whose first byte is 1 when up is true and 2
 * otherwise, followed by four zero bytes. No reply is parsed in this class.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioTune extends ReqSimpleHandler {

    private String TAG = ReqRadioTune.class.toString();

    protected void sendRadioTune(boolean up) {
        this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
        this.writeParaData((byte) (up ? 1 : 2));
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        sendRequest();
    }
}
