/*
 * Sends one block of upgrade data to the MCU and waits synchronously for a reply.
 * UpgradeUtil.getIAPfromInts reduces the reply's parameter integers to a single value, which is
 * returned, or -1 when no bundle comes back.
 */
package com.solvatro.midware.procotol.mcu32.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;
import com.solvatro.midware.upgrade.UpgradeUtil;

public class MCU_UPGRADE_DATA_REQ extends ReqSyncHandler
{
	protected MCU_UPGRADE_DATA_REQ()
	{
	}

	@Override
	public Bundle parseResponse(MessageBase msg)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("IAP", UpgradeUtil.getIAPfromInts(msg.getParaDataIntArray()));
		return bundle;
	}

	protected int sendCmd(byte[] data)
	{
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_UPGRADE_DATA_15, data.length);
		setParaData(data);
		// Called before sendRequest; the start, checksum and key-control requests skip this step.
		clearWaitNotify();
		Bundle bundle = sendRequest(5000);
		if (bundle != null)
		{
			return bundle.getInt("IAP");
		} else
		{
			return -1;
		}
	}
}
