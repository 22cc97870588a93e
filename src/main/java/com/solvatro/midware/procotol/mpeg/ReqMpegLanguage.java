/*
 * Tells the MPEG peer which OSD language is in use, through a request with one parameter byte
 * holding the caller's language type.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

/**
 * MPEG通知当前使用的OSD语言
 */
public class ReqMpegLanguage extends ReqSimpleHandler {
    public void setPlayLanguage(byte languageType) {
        requestInit(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_OSD_NOTIFY_LANG_REQ_06, 0x01);
        writeParaData(languageType);
        sendRequest();
    }
}
