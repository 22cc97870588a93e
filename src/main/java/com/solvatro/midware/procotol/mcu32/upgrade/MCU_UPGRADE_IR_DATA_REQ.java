/*
 * Sends infrared data bytes to the MCU under the MPU_RDS_SOURCE_CFM_2A message id and waits
 * synchronously. The reply's second parameter integer is returned.
 */
package com.solvatro.midware.procotol.mcu32.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

public class MCU_UPGRADE_IR_DATA_REQ extends ReqSyncHandler
{
	protected MCU_UPGRADE_IR_DATA_REQ()
	{
	}

	@Override
	public Bundle parseResponse(MessageBase msg)
	{
		Bundle bundle = new Bundle();
		// Reads index 1, not 0, so the reply must carry at least two parameter integers.
		bundle.putInt("IAP", msg.getParaDataIntArray()[1]);
		return bundle;
	}

	protected int sendCmd(byte data[])
	{
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_RDS_SOURCE_CFM_2A, data.length);
		setParaData(data);
		clearWaitNotify();
		Bundle bundle = sendRequest(5000);
		if (bundle == null)
		{
			return -1;
		}
		// The -1 default also covers a bundle that lacks the IAP key.
		return bundle.getInt("IAP", -1);
	}
}
