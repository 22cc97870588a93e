/*
 * Relays the MCU's fake-power-off status reports to all registered MsgNotifier objects. The class
 * keeps a lazily created singleton and a static notifier list; registNotifier adds each notifier
 * at most once and registers it for the report id, while notifyResponse logs the arrival time,
 * parses the parameters once into an int array Bundle and posts that Bundle to every listed
 * notifier's Handler under its mWhat code.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;
import android.os.SystemClock;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;

public final class MCU_FAKE_POWER_OFF_STATUS_0xAC extends ReportHandler {
    /**
     * Static, so the list belongs to the class as a whole rather than to the singleton.
     */
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();

    private String TAG = MCU_FAKE_POWER_OFF_STATUS_0xAC.class.getName();
    private static MCU_FAKE_POWER_OFF_STATUS_0xAC mFakePowerOffStatus = null;

    private MCU_FAKE_POWER_OFF_STATUS_0xAC() {}

    protected static MCU_FAKE_POWER_OFF_STATUS_0xAC getInstance() {
        synchronized (MCU_FAKE_POWER_OFF_STATUS_0xAC.class) {
            if (mFakePowerOffStatus == null) {
                mFakePowerOffStatus = new MCU_FAKE_POWER_OFF_STATUS_0xAC();
            }
            return mFakePowerOffStatus;
        }
    }

    @Override
    public void notifyResponse(MessageBase mb) {
        Bundle bundle = parseResponse(mb);
        // Every notifier gets the same Bundle object, or null when the report had no payload.
        for (MsgNotifier tmp : MLIST) {
            tmp.mHandler.sendMessage(tmp.mHandler.obtainMessage(tmp.mWhat,
                    bundle));
        }
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        // Logs elapsedRealtime, milliseconds since boot, for every report, even when the payload
        // then turns out to be null.
        SolvatroLog.logInfo(TAG, "MCU_FAKE_POWER_OFF_STATUS_AC time="
                + SystemClock.elapsedRealtime());
        int []fakeData = mb.getParaDataIntArray();
        if (fakeData == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putIntArray("result", fakeData);

        return bundle;
    }

    protected void registNotifier(MsgNotifier notifier) {
        synchronized (this) {
            // A notifier already in the list is skipped, so it is neither added twice nor
            // registered again with addReportHandler.
            if (MLIST.contains(notifier) == false) {
                MLIST.add(notifier);
                MCU_FAKE_POWER_OFF_STATUS_0xAC.getInstance().addReportHandler(
                        Constant.MESSAGE_PEER.MCU,
                        Constant.MESSAGE_ID.MCU_FAKE_POWER_OFF_STATUS_AC,
                        notifier);
            }
        }
    }
}
