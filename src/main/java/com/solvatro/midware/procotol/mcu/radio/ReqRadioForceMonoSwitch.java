/*
 * Sends the fixed force-mono key-control frame, sub-command 26 followed by four zero bytes,
 * without waiting for a reply. The method takes no argument, so every call sends identical bytes.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioForceMonoSwitch extends ReqSimpleHandler {

    protected void sendRadioForceMonoSwitch() {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);

        writeParaData((byte) 26);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        sendRequest();
    }


}
