/*
 * Common contract for uart-attached modules: send raw bytes, block for the next response message,
 * and build request messages.
 */
package com.solvatro.midware.procotol.dispatcher;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;

public interface ExternalModule {
    public void sendMessageData(byte[] bytes);

    public MessageBase getResponseMsg();

    public MessageBase getRequestMsg(Constant.MESSAGE_ID messageId, int registerId);
}
