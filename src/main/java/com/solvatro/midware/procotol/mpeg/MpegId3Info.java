/*
 * Sends the notifier's MPEG request on construction and decodes the reply with the inherited
 * int-array parsing, which this override leaves unchanged.
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.mpeg.MpegMsgNotifier;
import com.solvatro.midware.procotol.MessageBase;

public class MpegId3Info extends MpegAsyncHandler {
    public MpegId3Info(MpegMsgNotifier notifier) {
        super(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msg) {
        return super.parseResponse(msg);
    }
}
