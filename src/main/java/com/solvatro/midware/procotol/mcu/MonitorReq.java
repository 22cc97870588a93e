/*
 * Sends the MCU monitor request and turns the MCU's one-byte answer into a result string for the
 * caller's notifier.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class MonitorReq extends ReqAsyncHandler {
    public Bundle parseResponse(MessageBase messageBase) {
        // Only the first reply byte is read: 0 gives "success" and any other value gives "fail".
        byte readPara = messageBase.readPara();
        Bundle bundle = new Bundle();
        if (readPara == 0) {
            bundle.putString("result", "success");
        } else if (readPara != 0) {
            bundle.putString("result", "fail");
        } else {
            bundle.putString("result", "unknown");
        }
        return bundle;
    }

    protected void monitorReq(MsgNotifier msgNotifier) {
        // Length 2 matches the two bytes written next, 1 then 0.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MONITOR_01, 2);
        writeParaData((byte) 1);
        writeParaData((byte) 0);
        sendRequest(msgNotifier);
    }
}
