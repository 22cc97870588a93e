/*
 * Fetches the MCU's SWC settings with an empty request and returns the reply bytes under "keys".
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class GetSwcSetting extends ReqAsyncHandler {
    protected void getSwcSetting(MsgNotifier notifier){
	    requestInit(Constant.MESSAGE_PEER.MCU,
		    Constant.MESSAGE_ID.MCU_SWC_REQ_22, 0);
	    sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
		byte data[] = mb.getParaData();
		// A missing payload gives a null result rather than an empty Bundle.
		if (data == null) {
			return null;
		}
		Bundle bundle = new Bundle();
		bundle.putByteArray("keys", data);
		return bundle;
    }
}
