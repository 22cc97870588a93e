/*
 * Sends a playback position to the MPEG peer as two bytes, high byte first.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class ReqSetPlayPosition extends ReqSimpleHandler {
    public ReqSetPlayPosition() {
    }

    public void setPlayPosition(int position) {
        requestInit(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_SetPlayPosition, 0x02);
        // For example, 300 is sent as 0x01 then 0x2C; any bits above the low 16 are dropped.
        writeParaData((byte) (position >> 8));
        writeParaData((byte) position);
        sendRequest();
    }
}
