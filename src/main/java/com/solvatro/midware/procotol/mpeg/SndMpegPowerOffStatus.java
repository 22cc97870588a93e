/*
 * Prepares the host power status report to MPEG: its notifier uses code 0xfff, the power status
 * message ID and an empty payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * 主机电源状态回报
 */

public class SndMpegPowerOffStatus extends MpegAsyncHandler {
    public SndMpegPowerOffStatus(ThreadHandler handler, boolean isPowerOn) {
        notifier = MpegCommands.getNotifier(handler, 0xfff, Constant.MESSAGE_ID.MPEG_REP_POWER_STATUS_0x1E, new byte[]{});
    }
}
