/*
 * Builds MCU key-control requests (MCU_KEY_CONTROL_0C) on ReqSimpleHandler. Each method opens a
 * request with requestInit, writes its bytes in order and then calls sendRequest.
 */
package com.solvatro.midware.procotol.mcu32.dtv;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class KeyController extends ReqSimpleHandler {

    /**
     * Writes five parameter bytes. Each int is cast to byte, so only its low eight bits are sent:
     * 0x1FF goes out as 0xFF.
     */
    protected void sendKeyPara(int jpCmdMajor, int jpCmdMinor, int funParamHigh, int funParamLow, int keyValue) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
        writeParaData((byte) jpCmdMajor);
        writeParaData((byte) jpCmdMinor);
        writeParaData((byte) funParamHigh);
        writeParaData((byte) funParamLow);
        writeParaData((byte) keyValue);
        sendRequest();
    }

    /**
     * The count of 3 passed to requestInit matches the three bytes written below, so change both
     * together.
     */
    protected void sendKeySinglePara(int para0, int para1, int keyValue) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 3);
        writeParaData((byte) para0);
        writeParaData((byte) para1);
        writeParaData((byte) keyValue);
        sendRequest();
    }
}
