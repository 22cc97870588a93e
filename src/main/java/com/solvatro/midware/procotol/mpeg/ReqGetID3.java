/*
 * Asks the MPEG peer for ID3 data asynchronously. The first ten parameter bytes of the reply are
 * decoded into a song string for the notifier.
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/**
 * <p><pre>
 * 获取ID3 信息
 * </pre>
 */

public class ReqGetID3 extends ReqAsyncHandler
{
    public void getID3(MsgNotifier notifier)
    {
        // Declares a two-byte parameter block, of which only the first byte, 0x01, is written
        // here.
        requestInit(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_GetID3, 2);
        writeParaData((byte) 0x01);
        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msg)
    {
        byte[] id3Byte = new byte[10];
        for (int i = 0; i < 10; i++)
        {
            id3Byte[i] = msg.readPara();
        }
        Bundle bundle = new Bundle();
        // Decoded with the platform default charset; all ten bytes are kept, including any
        // trailing padding.
        bundle.putString("song", new String(id3Byte));
        return bundle;
    }
}
