/*
 * Prepares the DivX VOD registration code request, building its notifier from the given handler
 * with code 0x97 and no payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * MPEG回放DivX_VOD授权注册码
 */

public class ReqMpegDivxCode extends MpegAsyncHandler {
    public ReqMpegDivxCode(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x97, Constant.MESSAGE_ID.MPEG_DIVX_CODE_REQ_17, null);
    }
}
