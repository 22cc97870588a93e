/*
 * Sends the upgrade-start message to the MCU with no parameters and waits synchronously. The first
 * reply byte becomes the result.
 */
package com.solvatro.midware.procotol.mcu32.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

public class MCU_UPGRADE_START_REQ extends ReqSyncHandler
{
	protected MCU_UPGRADE_START_REQ()
	{
	}

	@Override
	public Bundle parseResponse(MessageBase msg)
	{
		Bundle bundle = new Bundle();
		bundle.putByte("return byte", msg.getParaData()[0]);
		return bundle;
	}

	protected int sendCmd()
	{
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_UPGRADE_START_14, 0);
		// Stays -1 when sendRequest yields no bundle. The byte is widened to int with its sign, so
		// a reply byte of 0xFF also returns -1.
		byte result = -1;
		Bundle bundle = sendRequest(5000);
		if (bundle != null)
		{
			result = bundle.getByte("return byte");
		}
		return result;
	}
}
