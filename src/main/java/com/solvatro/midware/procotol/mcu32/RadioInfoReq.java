/*
 * Asks the MCU for radio information with a one-byte request and turns the two-byte reply into a
 * Bundle keyed "front" and "rear".
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import android.os.Bundle;

import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class RadioInfoReq extends ReqAsyncHandler {
    protected void radioInfoReq(int mpuMode, MsgNotifier notifier) {
        // As the mcu twin: 0x0F with the one byte 1.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_RADIO_INFO_0F, 1);
        writeParaData((byte) 1);
        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        // The reads are taken in order, so the first parameter byte is "front" and the second is
        // "rear".
        byte front = response.readPara();
        byte rear = response.readPara();
        Bundle data = new Bundle();
        data.putByte("front", front);
        data.putByte("rear", rear);
        return data;
    }

}
