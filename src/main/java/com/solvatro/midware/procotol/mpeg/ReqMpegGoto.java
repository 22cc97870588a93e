package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * MPEG Goto 指令
 */

public class ReqMpegGoto extends MpegAsyncHandler {
    // the goto key and layout of DiscController.playSpecific: F1, select mode, index high, index low
    byte[] param = {(byte) 0xF1, 0, 0, 0};

    public ReqMpegGoto(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x85, Constant.MESSAGE_ID.MPEG_KEY_CONTROL_05, null);

    }

    public void setParam(int send, int param) {
        this.param[1] = (byte) send;
        this.param[2] = (byte) (param >> 8);
        this.param[3] = (byte) (param & 0xFF);
        notifier.data = this.param;
    }
}
