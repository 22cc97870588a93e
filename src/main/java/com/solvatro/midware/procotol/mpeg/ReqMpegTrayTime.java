/*
 * Sends the MPEG peer the data time gathered when the disc tray loads, as a four-byte parameter
 * block taken from the caller's array.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

/**
 * 进舱时，采集媒介获取到的数据时间
 */
public class ReqMpegTrayTime extends ReqSimpleHandler {
    public void setMpegTrayTime(byte[] data) {
        requestInit(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_DISC_TRAY_TIME_IND_0x17, 0x04);
        setParaData(data);
        sendRequest();
    }
}
