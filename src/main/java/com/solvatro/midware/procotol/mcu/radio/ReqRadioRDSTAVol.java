/*
 * Sends a four-byte MCU_SET_SETTING_18 request to the MCU: a leading byte 6, then the three
 * parameters in order. Each parameter is cut to its low 8 bits, so 257 is sent as 1.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioRDSTAVol extends ReqSimpleHandler {

    private String TAG = ReqRadioRDSTAVol.class.toString();


    protected void updateTAVol(int Parameter1, int Parameter2, int Parameter3) {
        this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 4);
        this.writeParaData((byte) 6);
        this.writeParaData((byte) Parameter1);
        this.writeParaData((byte) Parameter2);
        this.writeParaData((byte) Parameter3);
        sendRequest();
    }
}
