/*
 * Asks the MCU for radio information with a one-byte request and hands back two reply bytes to the
 * notifier.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class RadioInfoReq extends ReqAsyncHandler {
    public Bundle parseResponse(MessageBase messageBase) {
        // The first reply byte read is stored as "front" and the second as "rear", so the order of
        // these reads matters.
        byte readPara = messageBase.readPara();
        byte readPara2 = messageBase.readPara();
        Bundle bundle = new Bundle();
        bundle.putByte("front", readPara);
        bundle.putByte("rear", readPara2);
        return bundle;
    }

    protected void radioInfoReq(int i, MsgNotifier msgNotifier) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_RADIO_INFO_0F, 1);
        writeParaData((byte) 1);
        sendRequest(msgNotifier);
    }
}
