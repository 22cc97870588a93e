/*
 * Fetches the learned steering-wheel key values with an empty request. The reply bytes come back
 * under "keys", the same Bundle key GetSwcLongKeySetting uses.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/**
 * 获取方向盘学习键值(0x22)
 */
public class GetSwcSetting extends ReqAsyncHandler
{
	protected void getSwcSetting(MsgNotifier msg)
    {
    	requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SWC_REQ_22, 0);
		sendRequest(msg);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {

		byte[] data = mb.getParaData();
		// A null payload makes the parser return null, not an empty Bundle.
		if(data==null)
		{
			return null;
		}
		Bundle bundle = new Bundle();
		bundle.putByteArray("keys", data);

		return bundle;
	}
}
