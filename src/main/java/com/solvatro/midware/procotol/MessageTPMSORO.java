/*
 * Binds messages to the TPMS peer and inherits all frame building and parsing from MessageBase
 * unchanged.
 */
package com.solvatro.midware.procotol;

public class MessageTPMSORO extends MessageBase {

    public MessageTPMSORO(Constant.MESSAGE_ID messageId, int paraSize) {
        super(Constant.MESSAGE_PEER.TPMS, messageId, paraSize);
    }

    public MessageTPMSORO(byte[] msgData) {
        super(Constant.MESSAGE_PEER.TPMS, msgData);
    }
}
