/*
 * Keeps one request queue per message peer, created lazily and indexed by the peer's ordinal;
 * requests are added and taken through the EventListBase entry methods.
 */
package com.solvatro.midware.procotol;

public class RequestList extends EventListBase{
	private static RequestList[] mRequestListArray = 
			new RequestList[Constant.MESSAGE_PEER.values().length];

	private RequestList() {
		super();
	}
	public static RequestList getRequestList(Constant.MESSAGE_PEER peerValue) {
		// The array lock makes creation happen once per peer, even with concurrent callers.
		synchronized (mRequestListArray) {
			if (mRequestListArray[peerValue.ordinal()] == null) {
				mRequestListArray[peerValue.ordinal()] = new RequestList();
			}
			return mRequestListArray[peerValue.ordinal()];
		}
	}
	public void addRequest(MessageBase msgBase) {
		this.addEntry(msgBase);
	}
	public MessageBase getRequestWaited() {
		return this.getEntryWaited();
	}
}
