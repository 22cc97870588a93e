/*
 * Sends the notifier's MPEG request when constructed and keeps the base class's int-array reply
 * decoding unchanged.
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.mpeg.MpegMsgNotifier;
import com.solvatro.midware.procotol.MessageBase;

public class MpegPlayInfo extends MpegAsyncHandler {
    public MpegPlayInfo(MpegMsgNotifier notifier) {
        super(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msg) {
        return super.parseResponse(msg);
    }
}
