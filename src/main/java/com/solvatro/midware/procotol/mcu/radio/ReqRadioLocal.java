/*
 * Builds one five-byte key-control frame whose first byte is chosen by index, then four zero
 * bytes, and sends it without waiting for a reply.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioLocal extends ReqSimpleHandler {

    protected void sendRadioLocal(int index) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);

        if (index == 0) {
            // Index 0 gives sub-command 11.
            writeParaData((byte) 11);
        }

        if (index == 1) {
            // 240 does not fit a signed byte, so the cast yields -16, which is still 0xF0 on the
            // wire.
            writeParaData((byte) 240);
        }

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        sendRequest();
    }


}
