/*
 * Prepares the MPEG device connection status request: the constructor builds its notifier from the
 * handler, code 0x82 and no payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * 发送MPEG设备连接状态
 */
public class ReqMpegDeviceStatus extends MpegAsyncHandler {

    public ReqMpegDeviceStatus(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x82, Constant.MESSAGE_ID.MPEG_DEVICE_STATUS_02, null);
    }
}
