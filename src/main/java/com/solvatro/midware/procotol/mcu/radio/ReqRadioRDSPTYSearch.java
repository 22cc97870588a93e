/*
 * Sends a five-byte MCU_KEY_CONTROL_0C request with first byte 22, then parameter1 cast to a byte,
 * then three zeros. Only the low 8 bits of parameter1 reach the MCU.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioRDSPTYSearch extends ReqSimpleHandler {

    protected void sendRadioRDSPTYSearch(int parameter1) {
        this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
        this.writeParaData((byte) 22);
        this.writeParaData((byte) parameter1);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        this.writeParaData((byte) 0);
        sendRequest();
    }
}
