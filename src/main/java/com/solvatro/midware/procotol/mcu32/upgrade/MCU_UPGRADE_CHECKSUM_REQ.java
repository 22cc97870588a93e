/*
 * Queries the MCU for upgrade checksums with one synchronous message type, offered two ways:
 * getAllCheckSum returns the raw reply bytes, and sendCmd returns the first parameter integer.
 * Both read from the same bundle that parseResponse builds. Without a reply they return null and
 * -1.
 */
package com.solvatro.midware.procotol.mcu32.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

public class MCU_UPGRADE_CHECKSUM_REQ extends ReqSyncHandler
{
	protected MCU_UPGRADE_CHECKSUM_REQ()
	{
	}

	protected byte[] getAllCheckSum(byte[] data)
	{
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_UPGRADE_CHECKSUM_16, data.length);
		setParaData(data);
		Bundle bundle = sendRequest(5000);
		if (bundle != null)
		{
			return bundle.getByteArray("all_checksum");
		} else
		{
			return null;
		}
	}

	@Override
	public Bundle parseResponse(MessageBase msg)
	{
		Bundle bundle = new Bundle();
		// Both keys are filled on every reply, so either caller finds its value. A reply with no
		// parameter integers fails here before any key is set.
		bundle.putInt("checksum", msg.getParaDataIntArray()[0]);
		bundle.putByteArray("all_checksum", msg.getParaData());
		return bundle;
	}

	protected int sendCmd(byte[] data)
	{
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_UPGRADE_CHECKSUM_16, data.length);
		setParaData(data);
		Bundle bundle = sendRequest(5000);
		if (bundle != null)
		{
			return bundle.getInt("checksum");
		} else
		{
			return -1;
		}
	}
}
