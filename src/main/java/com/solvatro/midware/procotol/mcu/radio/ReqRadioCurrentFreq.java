/*
 * Sends the current band and frequency to the MCU in one five-byte key-control frame, with no
 * reply expected.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioCurrentFreq extends ReqSimpleHandler {

    protected void sendRadioCurrentFreq(int frequency, int currentBand) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);

        // Sub-command 7; currentBand is sent before frequency, the reverse of the parameter order.
        writeParaData((byte) 7);

        writeParaData((byte) currentBand);

        writeParaData((byte) frequency);

        // Two zero bytes pad the payload to the five declared in requestInit.
        writeParaData((byte) 0);

        writeParaData((byte) 0);

        sendRequest();
    }


}
