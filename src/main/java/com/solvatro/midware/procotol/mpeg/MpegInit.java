/*
 * Prepares, but does not send, an MPEG init request with parameter byte 0 and what code 0x80.
 * sendMessage must be called to send it.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * <p> <pre>
 * MPEG 初始化类
 * </pre>
 */

public class MpegInit extends MpegAsyncHandler
{
    public MpegInit(ThreadHandler handler)
    {
        notifier = MpegCommands.getNotifier(handler, 0x80, Constant.MESSAGE_ID.MPEG_INIT_00, new byte[]{0});
    }

}
