/*
 * Sends the monitor request with a fixed two-byte payload and turns the one-byte reply into a
 * Bundle holding a "result" string.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class MonitorReq extends ReqAsyncHandler{
    protected void monitorReq(MsgNotifier msgNotifier) {
        // The declared length 2 matches the two parameter bytes written before sendRequest.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MONITOR_01, 2);
        writeParaData((byte) 1);
        writeParaData((byte) 0);
        sendRequest(msgNotifier);
    }

    @Override
    public Bundle parseResponse(MessageBase messageBase) {
        // Only the first parameter byte is read. 0 gives "success" and any other value gives
        // "fail".
        byte result = messageBase.readPara();
        Bundle responseBundle=new Bundle();
        if(result==0){
            responseBundle.putString("result","success");
        }else if(result!=0){
            responseBundle.putString("result","fail");
        }else {
            responseBundle.putString("result","unknown");
        }
        return responseBundle;
    }
}
