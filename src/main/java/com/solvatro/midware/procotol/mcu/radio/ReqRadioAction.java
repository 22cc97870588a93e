/*
 * Sends two fixed MCU key-control frames and expects no reply. Sub-command 6 is for the
 * auto-search preview scan and sub-command 5 is for the radio action query. Each is padded with
 * four zero bytes to the five-byte payload that requestInit declares.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioAction extends ReqSimpleHandler {
    private String TAG = ReqRadioAction.class.toString();

    protected void autoSearchPreviewScan() {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);

        writeParaData((byte) 6);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        sendRequest();
    }

    protected void getRadioAction() {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);

        writeParaData((byte) 5);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        sendRequest();
    }


}
