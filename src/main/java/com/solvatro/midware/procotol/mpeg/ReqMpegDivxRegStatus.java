/*
 * Prepares the DivX registration status request; its notifier is built from the handler with code
 * 0x96, the registration status message ID and no payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * 发送注册码的用户注册/用户注销等状态
 */

public class ReqMpegDivxRegStatus extends MpegAsyncHandler {
    public ReqMpegDivxRegStatus(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x96, Constant.MESSAGE_ID.MPEG_DIVX_REG_STATUS_REQ_16, null);
    }
}
