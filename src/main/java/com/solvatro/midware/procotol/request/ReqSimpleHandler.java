/*
 * Registers a response handler and sends without waiting; a reply is only logged with its peer and
 * message ID, and nothing reaches the caller.
 */
package com.solvatro.midware.procotol.request;

import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.RequestBase;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ReqSimpleHandler extends RequestBase {

	@Override
	public void notifyResponse(MessageBase response) {
		SolvatroLog.i("ReqSimpleHandler", "ReqSimpleHandler. peer: "+mRequestEntry.getPeer().toString()+", msgID: "+mRequestEntry.getMessageID().toString());
	}

	@Override
	public void sendRequest() {
		addRspHandler();
		super.sendRequest();
	}

}
