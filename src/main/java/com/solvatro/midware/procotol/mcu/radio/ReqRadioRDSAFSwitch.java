/*
 * Sends the MCU a five-byte MCU_KEY_CONTROL_0C request with first byte 18 and four zero bytes. It
 * takes no parameter, and no reply is parsed here.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioRDSAFSwitch extends ReqSimpleHandler {

    protected void sendRadioRDSAFSwitch() {
        this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
        this.writeParaData((byte) 18);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        sendRequest();
    }
}
