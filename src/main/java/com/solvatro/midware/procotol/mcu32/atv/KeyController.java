/*
 * Builds the MCU key-control request: a key code, an optional parameter byte, then zero padding,
 * sent as one request per call.
 */
package com.solvatro.midware.procotol.mcu32.atv;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class KeyController extends ReqSimpleHandler {
    protected void sendKey(int keyCode) {
        // The declared length 5 matches the five writeParaData calls below. Each int keeps only
        // its low byte, so 0x1FF goes out as 0xFF.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
        writeParaData((byte) keyCode);
        writeParaData((byte) 0);
        writeParaData((byte) 0);
        writeParaData((byte) 0);
        writeParaData((byte) 0);
        sendRequest();
    }

    protected void sendKeyPara(int key, int para) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
        writeParaData((byte) key);
        writeParaData((byte) para);
        writeParaData((byte) 0);
        writeParaData((byte) 0);
        writeParaData((byte) 0);
        sendRequest();
    }
}
