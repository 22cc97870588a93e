/*
 * Prepares the DivX VOD deactivation code request; the constructor builds its notifier from the
 * handler with code 0x99 and no payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * MPEG回放DivX_VOD授权注册码，去激活码
 */

public class ReqMpegDivxDeactiveCode extends MpegAsyncHandler {
    public ReqMpegDivxDeactiveCode(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x99, Constant.MESSAGE_ID.MPEG_DIVX_DEACTIVE_CODE_REQ_19, null);
    }
}
