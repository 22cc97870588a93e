/*
 * Asks the MCU, through an asynchronous request, to start or stop a source. The flag is sent as
 * one byte, 1 for open and 0 otherwise, and the callback goes with the request. parseResponse
 * always returns null, so no reply data is read.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class SourceStart extends ReqAsyncHandler {

	protected void sourceStart(boolean open, final MsgNotifier callBack) {
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_REPORT_SOURCE_START_05, 1);
		if (open) {
			writeParaData((byte) 0x01);
		} else {
			writeParaData((byte) 0x00);
		}
		sendRequest(callBack);
	}

	@Override
	public Bundle parseResponse(final MessageBase msgBase) {
		return null;
	}
}
