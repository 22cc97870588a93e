/*
 * Builds MCU key-control requests on message MCU_KEY_CONTROL_0C from int arguments, in a five-byte
 * and a three-byte form. Each method declares its payload length in requestInit, writes exactly
 * that many bytes, and then sends without waiting for a reply.
 */
package com.solvatro.midware.procotol.mcu.dtv;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class KeyController extends ReqSimpleHandler {

    protected void sendKeyPara(int para1, int para2, int para3, int para4, int para5) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);

        // Only the low 8 bits of each int survive the cast, so 300 (0x12C) goes out as 44 (0x2C).
        writeParaData((byte) para1);

        writeParaData((byte) para2);

        writeParaData((byte) para3);

        writeParaData((byte) para4);

        writeParaData((byte) para5);

        sendRequest();
    }

    protected void sendKeySinglePara(int para1, int para2, int para3) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 3);

        writeParaData((byte) para1);

        writeParaData((byte) para2);

        writeParaData((byte) para3);

        sendRequest();
    }


}
