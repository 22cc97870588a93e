package com.solvatro.midware.procotol;

/**
 * The frames read from one peer, in arrival order: RspPackaging adds them, RspDispatching takes
 * them. One list per peer, indexed by ordinal and created on first use.
 */
public class ResponseList extends EventListBase {
	private static ResponseList[] mResponseListArray =
			new ResponseList[Constant.MESSAGE_PEER.values().length];

	private ResponseList() {
		super();
	}

	public static ResponseList getResponseList(Constant.MESSAGE_PEER peerValue) {
		synchronized (mResponseListArray) {
			if (mResponseListArray[peerValue.ordinal()] == null) {
				mResponseListArray[peerValue.ordinal()] = new ResponseList();
			}
			return mResponseListArray[peerValue.ordinal()];
		}
	}

	public void addResponse(MessageBase msgBase) {
		this.addEntry(msgBase);
	}

	/**
	 * Blocks until a frame is there.
	 */
	public MessageBase getResponseWaited() {
		return this.getEntryWaited();
	}
}
