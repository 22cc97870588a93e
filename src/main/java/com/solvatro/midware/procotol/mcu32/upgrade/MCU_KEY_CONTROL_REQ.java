/*
 * Wraps one synchronous key-control request to the MCU. sendCmd sends the caller's bytes, and
 * parseResponse turns the reply's first parameter integer into the result. When sendRequest yields
 * no bundle, the result is -1.
 */
package com.solvatro.midware.procotol.mcu32.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

public class MCU_KEY_CONTROL_REQ extends ReqSyncHandler
{
	@Override
	public Bundle parseResponse(MessageBase msg)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("result", msg.getParaDataIntArray()[0]);
		return bundle;
	}

	protected int sendCmd(byte[] data)
	{
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, data.length);
		setParaData(data);
		Bundle bundle = sendRequest(5000);
		if (bundle != null)
		{
			return bundle.getInt("result");
		} else
		{
			return -1;
		}
	}
}
