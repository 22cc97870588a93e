/*
 * Forwards the MCU's 0xF3 test request to every registered notifier as a Bundle holding the raw
 * parameter bytes under "cmd". One lazily created instance is passed to addReportHandler once for
 * each distinct notifier, and the static MLIST records those notifiers. notifyResponse parses each
 * message once and posts the same Bundle to every notifier in MLIST through its own handler and
 * what code.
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

public final class MCU_2_MPU_T3_TEST_REQ_0xF3 extends ReportHandler {
    private String TAG = "MCU_2_MPU_T3_TEST_REQ_0xF3";

    private MCU_2_MPU_T3_TEST_REQ_0xF3() {
    }

    /**
     * Notifiers already registered; contains compares with equals, so an equal notifier is not
     * added twice.
     */
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<>();
    private static MCU_2_MPU_T3_TEST_REQ_0xF3 mMcuTestItem;

    private static MCU_2_MPU_T3_TEST_REQ_0xF3 getInstance() {
        // Creation happens under the class lock, so concurrent first calls get one instance.
        synchronized (MCU_2_MPU_T3_TEST_REQ_0xF3.class) {
            if (mMcuTestItem == null) {
                mMcuTestItem = new MCU_2_MPU_T3_TEST_REQ_0xF3();
            }
        }
        return mMcuTestItem;
    }

    protected static void registNotifier(MsgNotifier notifier) {
        synchronized (MCU_2_MPU_T3_TEST_REQ_0xF3.class) {
            if (!MLIST.contains(notifier)) {

                MLIST.add(notifier);
                MCU_2_MPU_T3_TEST_REQ_0xF3.getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_2_MPU_T3_TEST_REQ_0xF3, notifier);
            }

        }

    }

    @Override
    public void notifyResponse(MessageBase base) {
        Bundle bundle = parseResponse(base);
        for (MsgNotifier notifier : MLIST) {
            // Every notifier receives the same Bundle object, so a change made by one receiver is
            // seen by the others.
            notifier.mHandler.sendMessage(notifier.mHandler.obtainMessage(notifier.mWhat, bundle));
        }

    }

    @Override
    public Bundle parseResponse(MessageBase base) {
        SolvatroLog.logInfo(TAG, "time=" + SystemClock.elapsedRealtime());
        Bundle bundle = new Bundle();
        bundle.putByteArray("cmd", base.getParaData());
        return bundle;
    }
}
