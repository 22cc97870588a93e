/*
 * Sends a synchronous MCU test-item request with ID MCU_TEST_ITEM_REQ_0X70 and returns the reply
 * payload, or null when sendRequest returns no Bundle.
 */
package com.solvatro.midware.procotol.mcu32.test;

import android.os.Bundle;
import android.util.Log;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

import java.util.Arrays;

public class MCU_TEST_ITEM_REQ extends ReqSyncHandler {

	protected MCU_TEST_ITEM_REQ() {

	}

	@Override
	public Bundle parseResponse(MessageBase msg) {
		Bundle bundle = new Bundle();
		bundle.putByteArray("return bytes", msg.getParaData());

		return bundle;
	}

	protected byte[] sendCmd(byte[] param) {

		// param must be non-null; its length sets the request size.
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_TEST_ITEM_REQ_0X70, param.length);
		setParaData(param);
		Log.d("index", "sendCmd: " + Arrays.toString(param));
		Bundle b = sendRequest(5000);
		// The key must match the one set in parseResponse.
		return (b == null) ? null : b.getByteArray("return bytes");
	}

}
