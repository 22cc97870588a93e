/*
 * Sends MPEG messages without a notifier, in two ways. The two-argument constructor sends
 * immediately. The no-argument constructor leaves msgId and data to be set through init or the
 * setters before sendMessage is called.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

/**
 * <pre>
 * 简单消息处理类
 * </pre>
 */

public class MpegReqSimpleHandler extends ReqSimpleHandler
{
    protected Constant.MESSAGE_ID msgId;
    protected byte[] data;

    public MpegReqSimpleHandler()
    {

    }

    public void init(Constant.MESSAGE_ID msgId, byte[] bytes)
    {
        this.msgId = msgId;
        this.data = bytes;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public void setMsgId(Constant.MESSAGE_ID msgId)
    {
        this.msgId = msgId;
    }

    /**
     * Sends straight from the arguments and does not store them, so a later sendMessage on this
     * object sees null fields.
     */
    public MpegReqSimpleHandler(Constant.MESSAGE_ID msgId, byte[] bytes)
    {
        requestInit(Constant.MESSAGE_PEER.MPEG, msgId, (bytes != null) ? bytes.length : 0);
        if (bytes != null)
        {
            setParaData(bytes);
        }
        sendRequest();
    }

    public void sendMessage()
    {
        // A null data array sends an empty parameter block.
        requestInit(Constant.MESSAGE_PEER.MPEG, msgId, (data != null) ? data.length : 0);
        if (data != null)
        {
            setParaData(data);
        }
        sendRequest();
    }
}
