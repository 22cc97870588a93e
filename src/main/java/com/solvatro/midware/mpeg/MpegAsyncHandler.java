/*
 * Sends one asynchronous request to the MPEG peer as soon as it is built from an MpegMsgNotifier,
 * and returns each response's parameters as an int array under the key param.
 */
package com.solvatro.midware.mpeg;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class MpegAsyncHandler extends ReqAsyncHandler{

	private MpegAsyncHandler() {
		super();
	}

	public MpegAsyncHandler(MpegMsgNotifier notify) {
		super();
		// A null data array gives a request of declared length 0 and skips setParaData, so a
		// request without data still goes out.
		requestInit(Constant.MESSAGE_PEER.MPEG,notify.msgId,(notify.data==null?0:notify.data.length));
		if(notify.data!=null)setParaData(notify.data);
		sendRequest(notify);
	}
	
	@Override
	public Bundle parseResponse(MessageBase response) {
		Bundle furBundle = new Bundle();
		furBundle.putIntArray("param", response.getParaDataIntArray());
		return furBundle;
	}
}
