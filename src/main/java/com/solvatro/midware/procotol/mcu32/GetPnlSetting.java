/*
 * Requests the panel settings entry for one id and returns the reply bytes under "allPnlInfo", or
 * null when the reply carries no payload.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class GetPnlSetting extends ReqAsyncHandler {

	protected void getPnlSetting(MsgNotifier notifier, int id) {
		requestInit(Constant.MESSAGE_PEER.MCU,
				Constant.MESSAGE_ID.MPU_MCU_PNL_SETTINGS_REQ_0x61, 1);
		byte data[] = new byte[1];
		// The cast keeps only the low 8 bits of id, so 300 is sent as 44; the one-byte array
		// matches the length 1 given to requestInit.
		data[0] = (byte) id;
		setParaData(data);
		sendRequest(notifier);
	}

	@Override
	public Bundle parseResponse(MessageBase mb) {
		byte[] allPnlInfo = mb.getParaData();
		if (allPnlInfo == null) {
			return null;
		}

		Bundle bundle = new Bundle();
		bundle.putByteArray("allPnlInfo", allPnlInfo);
		return bundle;
	}
}
