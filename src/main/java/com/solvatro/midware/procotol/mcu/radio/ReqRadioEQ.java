/*
 * Queries the MCU on MCU_AUDIO_09 with a one-byte payload of 0 and delivers the reply through the
 * caller's MsgNotifier. parseResponse reads the reply's parameter bytes off the message and
 * returns a bundle with no entries.
 */
package com.solvatro.midware.procotol.mcu.radio;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class ReqRadioEQ extends ReqAsyncHandler {
    private String TAG = ReqRadioEQ.class.toString();


    protected void getRadioEQ(MsgNotifier notifier) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_AUDIO_09, 1);

        writeParaData((byte) 0);

        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase messageBase) {

        // Sized from getParaLen, so the loop reads exactly one byte per parameter and an empty
        // reply reads none.
        byte[] freq = new byte[messageBase.getParaLen()];

        for (int i = 0; i < messageBase.getParaLen(); i++) {
            byte data = messageBase.readPara();
            freq[i] = data;
        }

        Bundle bundle = new Bundle();
        return bundle;
    }
}
