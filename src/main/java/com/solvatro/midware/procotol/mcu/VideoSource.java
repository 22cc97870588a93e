/*
 * Asks the MCU to switch the front and rear video channels in a two-byte asynchronous request. It
 * parses the reply as two values, front then rear, into a Bundle.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class VideoSource extends ReqAsyncHandler
{
    private String TAG = VideoSource.class.getName();

    public Bundle parseResponse(MessageBase msgBase)
    {
        // readPara consumes the payload in order, so front must be read before rear; each int is
        // cast back to a byte for the Bundle.
        int front = msgBase.readPara();
        int rear = msgBase.readPara();
        Bundle outDataBundle = new Bundle();
        outDataBundle.putByte("front", (byte) front);
        outDataBundle.putByte("rear", (byte) rear);
        return outDataBundle;
    }

    protected void videoChannelSwitch(byte channelFront, byte channelRear, MsgNotifier msgNotifier)
    {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SWITCH_VIDEO_CHAN_REQ_0x40, 2);
        SolvatroLog.i(this.TAG, "channelIDFront=" + channelFront + " param2=" + channelRear);
        // Front is written before rear, which matches the order in which the reply is parsed.
        writeParaData(channelFront);
        writeParaData(channelRear);
        sendRequest(msgNotifier);
    }
}
