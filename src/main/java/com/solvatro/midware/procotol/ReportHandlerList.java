package com.solvatro.midware.procotol;

import java.util.ArrayList;

/**
 * The handlers of one peer's unsolicited reports. A handler registered again stays in the list
 * once; a report goes to the first handler registered for it.
 */
public class ReportHandlerList {
	private static ReportHandlerList[] mReportHandlerListArray =
			new ReportHandlerList[Constant.MESSAGE_PEER.values().length];

	private final Constant.MESSAGE_PEER mPeer;
	private final ArrayList<MsgHandlerInterface> mReportHandlers = new ArrayList<MsgHandlerInterface>();

	private ReportHandlerList(Constant.MESSAGE_PEER peer) {
		mPeer = peer;
	}

	public static ReportHandlerList getReportHandlerList(Constant.MESSAGE_PEER peerValue) {
		synchronized (mReportHandlerListArray) {
			if (mReportHandlerListArray[peerValue.ordinal()] == null) {
				mReportHandlerListArray[peerValue.ordinal()] = new ReportHandlerList(peerValue);
			}
			return mReportHandlerListArray[peerValue.ordinal()];
		}
	}

	public synchronized void addReportHandler(MsgHandlerInterface handler) {
		if (!mReportHandlers.contains(handler)) {
			mReportHandlers.add(handler);
		}
	}

	public synchronized MsgHandlerInterface getReportHandler(MessageBase msgBase) {
		for (MsgHandlerInterface handler : mReportHandlers) {
			if (handler.isWaitedResponse(mPeer, msgBase)) {
				return handler;
			}
		}
		return null;
	}
}
