/*
 * Prepares the notice for MPEG resuming on its own after an abnormal pause; its notifier uses code
 * 0x89 and no payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * MPEG异常暂停后后自身回复的通知信息
 */

public class ReqMpegPlayStatus extends MpegAsyncHandler {
    public ReqMpegPlayStatus(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x89, Constant.MESSAGE_ID.MPEG_PLAY_STATUS_09, null);
    }
}
