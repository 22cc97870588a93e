/*
 * Sends the DVD system settings to the MPEG peer as a 15-byte (0x0F) parameter block, filled from
 * the caller's array and sent at once.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

/**
 * 发送MPEG DVD系统设置状态
 */

public class ReqMpegDvdSettings extends ReqSimpleHandler {
    public void seDvdSysSettings(byte[] data) {
        requestInit(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_SYS_SETTINGS_IND_0x1A, 0x0F);
        setParaData(data);
        sendRequest();
    }

}
