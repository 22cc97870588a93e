/*
 * Builds a scan command on the key-control message (code 0x85); setScanTime puts the time into
 * byte 1 of a four-byte payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * SCAN 指令
 */

public class ReqMpegScan extends MpegAsyncHandler {
    byte[] param = new byte[4];

    public ReqMpegScan(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x85, Constant.MESSAGE_ID.MPEG_KEY_CONTROL_05, null);
    }

    public void setScanTime(int time) {
        // Values above 255 keep only their low byte, so 300 becomes 44; the other bytes stay zero.
        this.param[1] = (byte) time;
        notifier.data = this.param;
    }
}
