/*
 * Receives MCU reports with message ID MCU_2_MPU_T3_TEST_REQ_0xF3 and passes each one on to
 * registered Android handlers. A caller registers a MsgNotifier through registNotifier, which adds
 * it to a static list and registers the lazily created singleton with the ReportHandler base for
 * the MCU peer. When a report arrives, notifyResponse wraps the payload under the key "cmd" and
 * posts it to every listed handler.
 */
package com.solvatro.midware.procotol.mcu32.test;

import android.os.Bundle;
import android.os.SystemClock;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;
import java.util.Iterator;

public final class MCU_2_MPU_T3_TEST_REQ_0xF3 extends ReportHandler {
	private String TAG = "MCU_2_MPU_T3_TEST_REQ_0xF3";
	private static MCU_2_MPU_T3_TEST_REQ_0xF3 mMcuTestItem;
		
	private MCU_2_MPU_T3_TEST_REQ_0xF3(){

	}

	private static MCU_2_MPU_T3_TEST_REQ_0xF3 getInstance() {
		synchronized (MCU_2_MPU_T3_TEST_REQ_0xF3.class) {
			if (mMcuTestItem == null) {
				mMcuTestItem = new MCU_2_MPU_T3_TEST_REQ_0xF3();
			}
		}
		return mMcuTestItem;
	}


	/**
	 * Static listener list shared by every caller; the contains() check keeps a listener from
	 * being added, or passed to addReportHandler, more than once.
	 */
	private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();
	protected static void registNotifier(MsgNotifier listener) {
		synchronized(MCU_2_MPU_T3_TEST_REQ_0xF3.class) {
			if (!MLIST.contains(listener)) {
				MLIST.add(listener);
				MCU_2_MPU_T3_TEST_REQ_0xF3.getInstance().addReportHandler(
						Constant.MESSAGE_PEER.MCU,
						Constant.MESSAGE_ID.MCU_2_MPU_T3_TEST_REQ_0xF3, listener);
			}
		}
	}

	@Override
	public void notifyResponse(MessageBase request) {
		Bundle resultBundle = parseResponse(request);
		Iterator<MsgNotifier> iterator = MLIST.iterator();
		while (iterator.hasNext()) {
			MsgNotifier notifier = iterator.next();
			// Every notifier receives the same Bundle instance as the message obj, tagged with its
			// own mWhat; mHandler must be non-null here.
			notifier.mHandler.sendMessage(notifier.mHandler
					.obtainMessage(notifier.mWhat, resultBundle));
		}

	}

	@Override
	public Bundle parseResponse(MessageBase msg) {
		SolvatroLog.logInfo(this.TAG, "time=" + SystemClock.elapsedRealtime());
		Bundle bundle = new Bundle();
		bundle.putByteArray("cmd", msg.getParaData());
		return bundle;
	}

}
