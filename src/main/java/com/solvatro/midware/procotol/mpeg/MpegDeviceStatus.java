/*
 * Decodes the MPEG device-status reply into a disc status byte and a video mode flag.
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.mpeg.MpegMsgNotifier;
import com.solvatro.midware.procotol.MessageBase;

/**
 * <p> <pre>
 * MPEG disc状态和视频输出制式都放在这里获取
 * </pre>
 */
public class MpegDeviceStatus extends MpegAsyncHandler {
    public MpegDeviceStatus(MpegMsgNotifier notifier) {
        super(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msg) {
        Bundle bundle = new Bundle();
        byte[] data = msg.getParaData();
        bundle.putByte("DiscStatus", data[0]);
        // Keeps only bit 0 of byte 3, so 0x05 gives 1 and 0x04 gives 0. The reply needs at least
        // four bytes.
        bundle.putByte("VideoMode", (byte)((data[3] >> 0) & 0x01));
        return bundle;
    }
}
