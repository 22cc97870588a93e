/*
 * Sends the MCU an asynchronous audio channel switch carrying two bytes, front channel then rear.
 * The reply's first two parameter bytes come back in a Bundle under "front" and "rear".
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ChangeSource extends ReqAsyncHandler
{
	private String TAG = ChangeSource.class.getName();

	protected void audioChannelSwitch(byte channelIDFront, byte channelIDRear, MsgNotifier msg)
	{
		// The parameter length of 2 matches the two bytes written below.
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_CHANGE_SOURCE_06, 2);
		SolvatroLog.i(TAG, "channelIDFront=" + channelIDFront + " channelIDRear=" + channelIDRear);
		writeParaData(channelIDFront);
		writeParaData(channelIDRear);
		sendRequest(msg);
	}

	@Override
	public Bundle parseResponse(MessageBase mb)
	{
		// Reads the reply in the order the request wrote it, front first and then rear.
		byte channelIDFront = mb.readPara();
		byte channelIDRear = mb.readPara();
		Bundle bundle = new Bundle();
		bundle.putByte("front", channelIDFront);
		bundle.putByte("rear", channelIDRear);
		return bundle;
	}
}
