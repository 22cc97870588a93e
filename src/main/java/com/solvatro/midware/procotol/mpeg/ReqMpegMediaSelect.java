/*
 * Builds a media select command on the key-control message (code 0x85); setParam fills a four-byte
 * payload and attaches it to the notifier.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * MPEG Media Select 指令
 */

public class ReqMpegMediaSelect extends MpegAsyncHandler {
    byte[] param = new byte[4];

    public ReqMpegMediaSelect(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x85, Constant.MESSAGE_ID.MPEG_KEY_CONTROL_05, null);
    }

    public void setParam(int param) {
        // Only byte 1 is set; the other three bytes stay zero.
        this.param[1] = (byte) param;
        notifier.data = this.param;
    }
}
