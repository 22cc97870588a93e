/*
 * Prepares an MPEG monitor request with parameter byte 0x1F and what code 0x81. Nothing is sent
 * until sendMessage is called.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * <p> <pre>
 * MPEG监控命令
 * </pre>
 */

public class MpegMonitor extends MpegAsyncHandler
{
    public MpegMonitor(ThreadHandler handler)
    {
        notifier = MpegCommands.getNotifier(handler, 0x81, Constant.MESSAGE_ID.MPEG_MONITOR_01, new byte[]{(byte) 0x1F});
    }
}
