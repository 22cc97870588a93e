/*
 * Forwards the MCU's 0xF1 test item report to every registered notifier as a Bundle holding the
 * raw parameter bytes under "result". One lazily created instance is passed to addReportHandler
 * the first time each distinct notifier is seen. notifyResponse parses each message once and posts
 * the same Bundle to every notifier in MLIST with that notifier's handler and what code.
 */
package com.solvatro.midware.procotol.mcu.test;

import android.os.Bundle;
import android.os.SystemClock;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;

public final class MCU_TEST_ITEM_IND_0XF1 extends ReportHandler {

    public static final String MCU_TEST_ITEM_0XF0_ACTION = "com.solvatro.action.MCU_TEST_ITEM_IND_0XF1_ACTION";
    private String TAG = "MCU_TEST_ITEM_IND_0XF1";

    private MCU_TEST_ITEM_IND_0XF1() {
    }

    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<>();
    private static MCU_TEST_ITEM_IND_0XF1 mMcuTestItem;

    private static MCU_TEST_ITEM_IND_0XF1 getInstance() {
        synchronized (MCU_TEST_ITEM_IND_0XF1.class) {
            if (mMcuTestItem == null) {
                mMcuTestItem = new MCU_TEST_ITEM_IND_0XF1();
            }
        }
        return mMcuTestItem;
    }

    protected static void registNotifier(MsgNotifier notifier) {
        synchronized (MCU_TEST_ITEM_IND_0XF1.class) {
            // Duplicates are found by equals; only a new notifier leads to an addReportHandler
            // call.
            if (!MLIST.contains(notifier)) {

                MLIST.add(notifier);
                MCU_TEST_ITEM_IND_0XF1.getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_TEST_ITEM_IND_0XF1, notifier);
            }

        }

    }

    @Override
    public void notifyResponse(MessageBase base) {
        Bundle bundle = parseResponse(base);
        // All notifiers get the one Bundle built above rather than separate copies.
        for (MsgNotifier notifier : MLIST) {
            notifier.mHandler.sendMessage(notifier.mHandler.obtainMessage(notifier.mWhat, bundle));
        }

    }

    @Override
    public Bundle parseResponse(MessageBase base) {
        SolvatroLog.logInfo(TAG, "time=" + SystemClock.elapsedRealtime());
        Bundle bundle = new Bundle();
        // The array is stored as returned, even if getParaData returns null.
        bundle.putByteArray("result", base.getParaData());
        return bundle;
    }

}
