/*
 * Fetches the steering-wheel long-press key settings with an empty request. It returns the reply
 * bytes under "keys", or null when the reply has no payload.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/**
 * 获取方向盘长按键设置(0x66)
 */
public class GetSwcLongKeySetting extends ReqAsyncHandler
{
    protected void getSwcLongKeySetting(MsgNotifier msg)
    {
    	// No parameters, so the length is 0 and nothing is written.
    	requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SWC_REQ_LONGKEY_66, 0);
		sendRequest(msg);
	}

    @Override
    public Bundle parseResponse(MessageBase mb) {

		byte[] data = mb.getParaData();
		if(data==null)
		{
			// A missing payload yields null instead of an empty Bundle.
			return null;
		}
		Bundle bundle = new Bundle();
		bundle.putByteArray("keys", data);

		return bundle;
	}
}
