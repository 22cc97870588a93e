/*
 * Prepares the MPEG version request, building its notifier from the handler with code 0x95 and no
 * payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/***
 * MPEG版本
 */
public class ReqMpegVersion extends MpegAsyncHandler{
    public ReqMpegVersion(ThreadHandler handler){
        notifier = MpegCommands.getNotifier(handler, 0x95, Constant.MESSAGE_ID.MPEG_VERSION_15, null);
    }
}
