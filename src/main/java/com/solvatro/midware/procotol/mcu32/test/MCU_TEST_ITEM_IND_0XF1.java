/*
 * Receives MCU reports with message ID MCU_TEST_ITEM_IND_0XF1 and passes each payload on to
 * registered handlers. registNotifier stores a listener once in a static list and registers the
 * lazily created singleton with the ReportHandler base for the MCU peer. notifyResponse wraps the
 * payload under "result" and posts it to every listed handler.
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

public final class MCU_TEST_ITEM_IND_0XF1 extends ReportHandler {
	private String TAG = "MCU_TEST_ITEM_IND_0XF1";

	public static final String MCU_TEST_ITEM_0XF0_ACTION = "com.solvatro.action.MCU_TEST_ITEM_IND_0XF1_ACTION";//mcu测试案例回调广播

	private static MCU_TEST_ITEM_IND_0XF1 mMcuTestItem;

	private static MCU_TEST_ITEM_IND_0XF1 getInstance() {
		synchronized (MCU_TEST_ITEM_IND_0XF1.class) {
			if (mMcuTestItem == null) {
				mMcuTestItem = new MCU_TEST_ITEM_IND_0XF1();
			}
		}
		return mMcuTestItem;
	}

	private MCU_TEST_ITEM_IND_0XF1() {

	}

	/**
	 * Shared by all registrations; the contains() check keeps each listener from being added, or
	 * registered with the base, more than once.
	 */
	private static final ArrayList<MsgNotifier> MLIST = new ArrayList<>();

	protected static void registNotifier(MsgNotifier listener) {
		synchronized (MCU_TEST_ITEM_IND_0XF1.class) {
			if (!MLIST.contains(listener)) {
				MLIST.add(listener);
				MCU_TEST_ITEM_IND_0XF1.getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_TEST_ITEM_IND_0XF1, listener);
			}
		}
	}

	@Override
	public void notifyResponse(MessageBase request) {
		Bundle resultBundle = parseResponse(request);
		//notify对象注册到mlist中,有数据的时候,回调到对应的handler中
		for (MsgNotifier notifier : MLIST) {
			// Each handler gets the same Bundle as obj with its own mWhat, so mHandler must be
			// non-null.
			notifier.mHandler.sendMessage(notifier.mHandler.obtainMessage(notifier.mWhat, resultBundle));
		}
	}

	@Override
	public Bundle parseResponse(MessageBase msg) {
		SolvatroLog.logInfo(this.TAG, "time=" + SystemClock.elapsedRealtime());
		Bundle bundle = new Bundle();
		// Receivers must read the key "result", not the "cmd" key used by the 0xF3 report handler.
		bundle.putByteArray("result", msg.getParaData());
		return bundle;
	}
}
