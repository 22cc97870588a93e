/*
 * Sends an MPEG message whose ID and payload the caller sets, with the touch-position report ID as
 * the default. init or the two setters fill msgId and data, and sendMessage then builds and sends
 * the request. notifyResponse only logs the reply's peer and message ID.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.RequestBase;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ReqMpegTouchEvent extends RequestBase {
    protected Constant.MESSAGE_ID msgId;
    protected byte[] data;

    public ReqMpegTouchEvent() {
        SolvatroLog.i("ReqMpegTouchEvent", "ReqMpegTouchEvent--> enter");
        setMsgId(Constant.MESSAGE_ID.MPEG_MPU_REPORT_TS_POS_07);
    }

    public void init(Constant.MESSAGE_ID id, byte[] data) {
        msgId = id;
        this.data = data;
    }

    @Override
    public void notifyResponse(MessageBase parameter) {
        SolvatroLog.i("ReqSimpleHandler", "ReqSimpleHandler. peer: " + mRequestEntry.getPeer().toString() +
                ", msgID: " + mRequestEntry.getMessageID().toString());
    }

    public void sendMessage() {
        // The declared parameter length follows data, so a null array sends a request with no
        // parameters.
        requestInit(Constant.MESSAGE_PEER.MPEG, msgId, data != null ? data.length : 0);
        if (data != null) {
            setParaData(data);
        }
        sendRequest();
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Sets msg id.
     *
     * @param msgId the msg id
     */
    public void setMsgId(Constant.MESSAGE_ID msgId) {
        this.msgId = msgId;
    }

}
