/*
 * Sends a five-byte MCU key-control frame for a band change: sub-command 0, the band index, and
 * three zero bytes, with no reply expected.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqRadioBandChange extends ReqSimpleHandler {
    private String TAG = ReqRadioBandChange.class.toString();

    protected void bandChange(int index) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);

        writeParaData((byte) 0);

        // Only the low 8 bits of index are sent, so 256 would go out as 0.
        writeParaData((byte) index);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        writeParaData((byte) 0);

        sendRequest();
    }


}
