/*
 * Makes a request blocking: sendRequest registers the response handler, sends, then waits on this
 * object until notifyResponse stores a reply or notifyTimeOut sets the timeout flag, both under
 * the same lock. A ReqSyncTimeoutWake entry is added for the wait and removed after it.
 */
package com.solvatro.midware.procotol.request;

import android.os.Bundle;

import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.ReqSyncTimeoutWake;
import com.solvatro.midware.procotol.RequestBase;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ReqSyncHandler extends RequestBase {
	/**
	 * Neither this nor the timeout flag is reset, so each instance serves one request; a second
	 * call would find the old value and not wait.
	 */
	private MessageBase mResponse=null;
	private boolean mWaitedTimeOut=false;
	private ReqSyncHandler mSemaphore=this;
	private void waitResponse(int timeOut){
		try{
			ReqSyncTimeoutWake.addOneNotify(timeOut,mSemaphore);
			synchronized(mSemaphore){
                SolvatroLog.i("ReqSyncHandler", "waitResponse...");
				// A reply or timeout that came before the wait is kept, not lost.
				while (mResponse == null && !mWaitedTimeOut) {
					mSemaphore.wait();
				}
			}
			ReqSyncTimeoutWake.delOneNotify(mSemaphore);
		}catch(InterruptedException e){
			e.printStackTrace();
		}
	}
	public void clearWaitNotify(){
		ReqSyncTimeoutWake.clearNotify();
	}
	public void notifyResponse(MessageBase response) {
        SolvatroLog.i("ReqSyncHandler", "notifyResponse:" + response.getMessageID());
		synchronized(mSemaphore){
            SolvatroLog.i("ReqSyncHandler", "notifyResponse:" + response.getMessageID());
			mResponse=response;
			mSemaphore.notify();
		}
	}

	public void notifyTimeOut(){
		synchronized(mSemaphore){
			mWaitedTimeOut=true;
			mSemaphore.notify();
		}
	}
	
	public Bundle sendRequest(int timeout){
		addRspHandler();
		super.sendRequest();
		waitResponse(timeout);
		Bundle result;
		// The timeout flag is checked first, so if both a reply and the timeout arrived, null is
		// returned; a parse failure gives an empty Bundle instead.
		if(mWaitedTimeOut==false){
			try{
				result=parseResponse(mResponse);
			}catch(Exception e){
				e.printStackTrace();
				result=new Bundle();
			}
		}else{
			result=null;
		}
		return result;
	}
	@Override
	public Bundle parseResponse(MessageBase response){
		return null;
	}
}
