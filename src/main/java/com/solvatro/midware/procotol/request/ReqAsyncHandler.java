/*
 * Sends a request without blocking, then posts the parsed reply Bundle as msg.obj, with the
 * notifier's what code, to the notifier's Handler.
 */
package com.solvatro.midware.procotol.request;

import android.os.Bundle;

import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.RequestBase;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ReqAsyncHandler extends RequestBase {
	private MsgNotifier mMsgNotifier =null;

	@Override
	public void notifyResponse(MessageBase response) {
		try{
			Bundle result=parseResponse(response);
			if(mMsgNotifier!=null && mMsgNotifier.mHandler!=null){
				mMsgNotifier.mHandler.sendMessage(mMsgNotifier.mHandler.obtainMessage(mMsgNotifier.mWhat, result));
			}else{
	            SolvatroLog.e("ReqAsyncHandler", "mMsgNotifier ==null or mMsgNotifier.mHandler==null");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	

	public void sendRequest(MsgNotifier msgNotifier){
		// Stored before the handler is registered and the request sent, so a quick reply already
		// finds the notifier.
		mMsgNotifier =msgNotifier;
		addRspHandler();
		super.sendRequest();
	}
}
