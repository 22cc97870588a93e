/*
 * Prepares the MPEG playback file info update request, building its notifier from the handler with
 * code 0x8B and no payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * MPEG回放文件信息更新消息
 */
public class ReqMpegPlayInfo extends MpegAsyncHandler {
    public ReqMpegPlayInfo(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x8B, Constant.MESSAGE_ID.MPEG_PLAY_INFO_0B, null);
    }
}
