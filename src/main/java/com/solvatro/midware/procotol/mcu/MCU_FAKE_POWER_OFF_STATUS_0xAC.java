/*
 * Distributes the MCU's fake power-off status reports to every registered notifier as an int array
 * under "result". It follows the MCU_AUDIO_IND_0x8A pattern: a static notifier list with a
 * duplicate check, and a lazy singleton, created under the class lock, that is registered with the
 * dispatcher for each new notifier. notifyResponse parses once and posts the Bundle to every
 * Handler.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;
import android.os.SystemClock;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;

/**
 * @brief mcu上报假关机状态
 *
 */
public final class MCU_FAKE_POWER_OFF_STATUS_0xAC extends ReportHandler {

    private String TAG  = MCU_FAKE_POWER_OFF_STATUS_0xAC.class.getName();

    /**
     * Static and shared by the one instance; a notifier is added at most once.
     */
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();

    private static MCU_FAKE_POWER_OFF_STATUS_0xAC mFakePowerOffStatus;

    private MCU_FAKE_POWER_OFF_STATUS_0xAC() {
    }

    protected static MCU_FAKE_POWER_OFF_STATUS_0xAC getInstance() {
        synchronized (MCU_FAKE_POWER_OFF_STATUS_0xAC.class) {
            if (mFakePowerOffStatus == null) {
                mFakePowerOffStatus = new MCU_FAKE_POWER_OFF_STATUS_0xAC();
            }
            return mFakePowerOffStatus;
        }
    }

    protected static void registNotifier(final MsgNotifier msg) {
        synchronized (MCU_FAKE_POWER_OFF_STATUS_0xAC.class) {
            // Repeated registration of an equal notifier does nothing.
            if (!MLIST.contains(msg)) {
                MLIST.add(msg);
                getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_FAKE_POWER_OFF_STATUS_AC, msg);
            }
        }
    }

    @Override
    public void notifyResponse(MessageBase mb) {
        // The same Bundle, or null, goes to each notifier, each message carrying its own what
        // code.
        Bundle bl = parseResponse(mb);
        for (MsgNotifier msg : MLIST) {
            msg.mHandler.sendMessage(msg.mHandler.obtainMessage(msg.mWhat, bl));
        }
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        SolvatroLog.logInfo(TAG, "MCU_FAKE_POWER_OFF_STATUS_AC time=" + SystemClock.elapsedRealtime());
        int[] result = mb.getParaDataIntArray();
        // A missing payload yields a null Bundle.
        if (result == null) return null;
        //将收到的msg数据存起来
        Bundle b = new Bundle();
        b.putIntArray("result", result);
        return b;
    }
}
