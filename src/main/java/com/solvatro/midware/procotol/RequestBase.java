/*
 * Wraps one outgoing message for a peer. requestInit fetches the message from the peer's module
 * and writes the command ID, after which parameters can be added. The message is then either
 * written straight to the device or queued in the peer's RequestList. Once registered as a
 * response handler, it matches replies by peer and message ID.
 */
package com.solvatro.midware.procotol;

import android.os.Bundle;

import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;

public class RequestBase implements MsgHandlerInterface{

	public MessageBase mRequestEntry = null;
	private ResponseHandlerList mRspHandlerList;
	public void requestInit(Constant.MESSAGE_PEER peerIndex, Constant.MESSAGE_ID msgID, int len) {
		mRequestEntry = ExternalModuleManager.getModule(peerIndex).getRequestMsg(msgID, len);
		mRequestEntry.writeCMD(msgID);
	}
	private boolean isRequestAlloc() {
		return (mRequestEntry != null);
	}
	public void addRspHandler() {
		// Every builder and send method is a silent no-op until requestInit has set mRequestEntry.
		if(isRequestAlloc()) {
			mRspHandlerList = ResponseHandlerList.getRspHandlerList(mRequestEntry.getPeer());
			mRspHandlerList.addRspHandler(this);
		}
	}
	
	public void setParaData(byte[] paraData) {
		if(isRequestAlloc()) 
			mRequestEntry.setParaData(paraData);
	}
	
	public void writeParaData(byte paraData) {
		if(isRequestAlloc()) 
			mRequestEntry.writePara(paraData);
	}
	
	public void writeRequestToDevice() {
		if(isRequestAlloc()) 
			ExternalModuleManager.getModule(mRequestEntry.getPeer()).sendMessageData(mRequestEntry.getAllDataToSend());
	}
	public void sendRequest() {
		if(isRequestAlloc()) 
			RequestList.getRequestList(mRequestEntry.getPeer()).addRequest(mRequestEntry);
	}

	@Override
	public boolean isWaitedResponse(Constant.MESSAGE_PEER peer, MessageBase msgBase) {
		Constant.MESSAGE_ID msgID = msgBase.getMessageID();
		if ((mRequestEntry.getPeer().equals(peer)) &&
                (mRequestEntry.getMessageID().equals(msgID))) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void notifyResponse(MessageBase msgBase) {
		
	}

	public Bundle parseResponse(MessageBase msgBase) {
		return null;
	}

}
