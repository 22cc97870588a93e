/*
 * Prepares the MPEG upgrade start request; its notifier is built from the handler with code 0x93
 * and no payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * 升级开启
 */

public class ReqMpegUpgrade extends MpegAsyncHandler {
    public ReqMpegUpgrade(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x93, Constant.MESSAGE_ID.MPEG_UPGRADE_START_13, null);
    }

}
