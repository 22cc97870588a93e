/*
 * Decodes the MPEG play-status reply into media type, play state and repeat mode. The class
 * extends the MpegAsyncHandler of the com.solvatro.midware.mpeg package, not the one in its own
 * package.
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.mpeg.MpegMsgNotifier;
import com.solvatro.midware.procotol.MessageBase;

/***
 * <p>
 * <pre>
 * MPEG播放状态
 * </pre>
 */
public class MpegPlayStatus extends com.solvatro.midware.mpeg.MpegAsyncHandler {
    public MpegPlayStatus(MpegMsgNotifier notifier) {
        super(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msg) {
        Bundle bundle = new Bundle();
        byte[] data = msg.getParaData();
        // Reads bytes 0 to 2, so a shorter reply throws.
        bundle.putByte("mPlayStat", data[1]);
        bundle.putByte("mMediaType", data[0]);
        bundle.putByte("mRepeatMode", data[2]);
        return bundle;
    }
}
