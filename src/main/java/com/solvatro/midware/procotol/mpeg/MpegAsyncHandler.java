/*
 * Base for asynchronous MPEG requests. It builds a message for the MPEG peer from an
 * MpegMsgNotifier's message id and optional data, and hands it to sendRequest together with that
 * notifier. Replies are decoded into an int array under "param". A null data array sends a
 * zero-length parameter block, and subclasses override parseResponse to decode their own replies.
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.mpeg.MpegMsgNotifier;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/**
 * <p><pre>
 * 处理分发消息类
 * </pre>
 */
public class MpegAsyncHandler extends ReqAsyncHandler implements MpegConstantsDef
{
    /**
     * Only read by sendMessage; the notifier constructor sends without storing its argument here.
     */
    protected MpegMsgNotifier notifier;

    public MpegAsyncHandler()
    {

    }

    public MpegAsyncHandler(MpegMsgNotifier notifier)
    {
        requestInit(Constant.MESSAGE_PEER.MPEG, notifier.msgId, (notifier.data != null) ? notifier.data.length : 0);
        if (notifier.data != null)
        {
            setParaData(notifier.data);
        }
        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msg)
    {
        Bundle bundle = new Bundle();
        bundle.putIntArray("param", msg.getParaDataIntArray());
        return bundle;
    }

    /**
     * Needs notifier set first, as MpegInit and MpegMonitor do in their constructors; the
     * no-argument constructor leaves it null.
     */
    public void sendMessage()
    {
        requestInit(Constant.MESSAGE_PEER.MPEG, notifier.msgId, (notifier.data != null) ? notifier.data.length : 0);
        if (notifier.data != null)
        {
            setParaData(notifier.data);
        }
        sendRequest(notifier);
    }
}
