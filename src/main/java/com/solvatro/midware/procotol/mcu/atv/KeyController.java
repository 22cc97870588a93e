/*
 * Builds five-byte key-control requests to the MCU: initialise, write the parameter bytes in
 * order, then send.
 */
package com.solvatro.midware.procotol.mcu.atv;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class KeyController extends ReqSimpleHandler {
    protected void sendKey(int key) {

        // Five parameter bytes follow, matching the 05 given here; the key keeps only its low
        // byte, so 0x1FF is sent as 0xFF.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 05);

        writeParaData((byte) key);
        writeParaData((byte) 0x00);
        writeParaData((byte) 0x00);
        writeParaData((byte) 0x00);
        writeParaData((byte) 0x00);

        sendRequest();
    }

    protected void sendKeyPara(int key, int keyPara) {

        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 05);

        writeParaData((byte) key);
        // Same frame as sendKey except that the second byte carries keyPara instead of zero.
        writeParaData((byte) keyPara);
        writeParaData((byte) 0x00);
        writeParaData((byte) 0x00);
        writeParaData((byte) 0x00);

        sendRequest();
    }

}
