/*
 * Registers for messages with one message ID from one peer, turns each match into a Bundle and
 * posts it to a caller-supplied Handler. addReportHandler stores the peer, ID and notifier, then
 * adds this object to the ReportHandlerList for that peer. isWaitedResponse decides whether a
 * message matches, and notifyResponse parses and delivers it.
 */
package com.solvatro.midware.procotol.request;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgHandlerInterface;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ReportHandlerList;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ReportHandler implements MsgHandlerInterface {
	Constant.MESSAGE_ID mMsgID;
	Constant.MESSAGE_PEER mPeer;
	private MsgNotifier mMsgNotifier;
	/**
	 * Must run before isWaitedResponse, which dereferences mPeer and mMsgID and would throw while
	 * they are still null.
	 */
	public void addReportHandler(Constant.MESSAGE_PEER peer,Constant.MESSAGE_ID messageID, MsgNotifier msgNotifier){
		mPeer=peer;
		mMsgID=messageID;
		mMsgNotifier=msgNotifier;
		ReportHandlerList.getReportHandlerList(peer).addReportHandler(this);
	}

	@Override
	public boolean isWaitedResponse(Constant.MESSAGE_PEER peer, MessageBase response) {
		Constant.MESSAGE_ID messageID=response.getMessageID();
		if(mPeer.equals(peer) && mMsgID.equals(messageID)){
			return true;
		}else{
			return false;
		}
	}
	public void notifyResponse(MessageBase mResponse){
		Bundle b=parseResponse(mResponse);
		if(mMsgNotifier!=null && mMsgNotifier.mHandler!=null){
			// obtainMessage(what, obj) carries the Bundle as msg.obj; it is null unless a subclass
			// overrides parseResponse.
			mMsgNotifier.mHandler.sendMessage(mMsgNotifier.mHandler.obtainMessage(mMsgNotifier.mWhat, b));
		}else{
            SolvatroLog.e("ReportHandler", "mMsgNotifier ==null or mMsgNotifier.mHandler==null");
		}
	}
	public Bundle parseResponse(MessageBase response){
		return null;
	}
}
