package com.solvatro.midware.procotol.mcu32;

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
        // Responses are not decoded, so callers get null instead of a Bundle.
        return null;
    }
    
    protected void sourceStart(boolean isOpen, MsgNotifier msgNotifier){
    }
}
