/*
 * Sends the MCU a two-byte channel-switch request and turns its reply into a Bundle holding a
 * front and a rear byte. audioChannelSwitch declares a payload length of 2 and writes front then
 * rear, and parseResponse reads two parameters back in that same order.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import android.os.Bundle;

import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class ChangeSource extends ReqAsyncHandler {
    private String TAG = ChangeSource.class.getName();

    protected void audioChannelSwitch(byte front, byte rear, MsgNotifier notifier){
        // As the mcu twin: 0x06 with the front and rear channel.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_CHANGE_SOURCE_06, 2);
        writeParaData(front);
        writeParaData(rear);
        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        // The first readPara value is stored as front and the second as rear, so swapping these
        // two lines swaps the keys in the Bundle.
        byte front = mb.readPara();
        byte rear = mb.readPara();
        Bundle bundle = new Bundle();
        bundle.putByte("front",front);
        bundle.putByte("rear",rear);
        return bundle;
    }
}
