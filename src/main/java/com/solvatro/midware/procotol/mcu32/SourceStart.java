/*
 * Sends the MCU a one-byte source start request and reads nothing from its reply.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import android.os.Bundle;

import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/**
 * 广播源启动
 */
public class SourceStart extends ReqAsyncHandler{

    public SourceStart()
    {
        super();
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        // Nothing in the reply is read, so the result is null.
        return null;
    }
    
    /**
     * The count 1 given to requestInit matches the single parameter byte written before
     * sendRequest.
     */
    protected void sourceStart(boolean isOpen, MsgNotifier msgNotifier){
        // As the mcu twin: 0x05 with 1 when open, 0 otherwise.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_REPORT_SOURCE_START_05, 1);
        writeParaData((byte) (isOpen ? 0x01 : 0x00));
        sendRequest(msgNotifier);
    }
}
