package com.solvatro.midware.procotol;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The requests of one peer that wait for their reply, oldest first. A reply goes to the oldest
 * request it answers, which then leaves the list.
 */
public class ResponseHandlerList {
	private static ResponseHandlerList[] mRspHandlerListArray =
			new ResponseHandlerList[Constant.MESSAGE_PEER.values().length];

	private final Constant.MESSAGE_PEER mPeer;
	private final LinkedList<MsgHandlerInterface> mWaittingList = new LinkedList<MsgHandlerInterface>();

	private ResponseHandlerList(Constant.MESSAGE_PEER peer) {
		mPeer = peer;
	}

	public static ResponseHandlerList getRspHandlerList(Constant.MESSAGE_PEER peerValue) {
		synchronized (mRspHandlerListArray) {
			if (mRspHandlerListArray[peerValue.ordinal()] == null) {
				mRspHandlerListArray[peerValue.ordinal()] = new ResponseHandlerList(peerValue);
			}
			return mRspHandlerListArray[peerValue.ordinal()];
		}
	}

	public synchronized void addRspHandler(MsgHandlerInterface handler) {
		mWaittingList.addLast(handler);
	}

	/**
	 * Returns and removes the oldest handler waiting for this reply, or null when none waits.
	 */
	public synchronized MsgHandlerInterface searchWaitedRspHandler(MessageBase msgBase) {
		Iterator<MsgHandlerInterface> iter = mWaittingList.iterator();
		while (iter.hasNext()) {
			MsgHandlerInterface handler = iter.next();
			if (handler.isWaitedResponse(mPeer, msgBase)) {
				iter.remove();
				return handler;
			}
		}
		return null;
	}

	public synchronized void clearWaittingLIst() {
		mWaittingList.clear();
	}
}
