/*
 * Fans out device-status reports from the MCU to every registered MsgNotifier. One shared instance
 * comes from getInstance; registNotifier adds a notifier once and registers it for the status
 * report id, and notifyResponse parses each report a single time and posts the same Bundle to each
 * notifier's Handler with that notifier's mWhat code.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

import java.util.ArrayList;

public final class MCU_DEVICE_STATUS_IND_0x84 extends ReportHandler {
	/**
	 * An instance field, but the private constructor and getInstance allow only one instance, so
	 * there is one list; it keeps registration order, which is also the delivery order.
	 */
	private final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();

	private String TAG = "MCU_DEVICE_STATUS_IND_0x84";
	private static MCU_DEVICE_STATUS_IND_0x84 mGetMCUDevStateIND = null;

	private MCU_DEVICE_STATUS_IND_0x84() {}

	protected static MCU_DEVICE_STATUS_IND_0x84 getInstance() {
		synchronized (MCU_DEVICE_STATUS_IND_0x84.class) {
			if (mGetMCUDevStateIND == null) {
				mGetMCUDevStateIND = new MCU_DEVICE_STATUS_IND_0x84();
			}
			return mGetMCUDevStateIND;
		}
	}

	@Override
	public void notifyResponse(MessageBase mb) {
		// Null when the report carries no parameters; every notifier then receives a message whose
		// obj is null.
		Bundle bundle = parseResponse(mb);
		for (MsgNotifier tmp : MLIST) {
			tmp.mHandler.sendMessage(tmp.mHandler.obtainMessage(tmp.mWhat,
					bundle));
		}
	}

	@Override
	public Bundle parseResponse(MessageBase mb) {
		int []mcuDevStatus = mb.getParaDataIntArray();
		if (mcuDevStatus == null) {
			return null;
		}

		Bundle bundle = new Bundle();
		bundle.putIntArray("result", mcuDevStatus);

		return bundle;
	}

	protected void registNotifier(MsgNotifier notifier) {
		synchronized (this) {
			// contains compares with equals, so registering the same notifier twice neither
			// duplicates delivery nor calls addReportHandler again.
			if (MLIST.contains(notifier) == false) {
				MLIST.add(notifier);
				MCU_DEVICE_STATUS_IND_0x84.getInstance().addReportHandler(
						Constant.MESSAGE_PEER.MCU,
						Constant.MESSAGE_ID.MCU_DEVICE_STATUS_IND_84,
						notifier);
			}
		}
	}
}
