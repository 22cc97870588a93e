/*
 * Sends a key code to the MPEG module as a four-byte key-control payload: the key first, then
 * three zero bytes, with code 0x85.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * 从方控，中控发送key给MPEG模块。
 */

public class ReqMpegKeyControl extends MpegAsyncHandler {
    public ReqMpegKeyControl(ThreadHandler handler, byte key) {
        notifier = MpegCommands.getNotifier(handler, 0x85, Constant.MESSAGE_ID.MPEG_KEY_CONTROL_05, new byte[]{key, 0, 0, 0});
    }
}
