/*
 * Delivers MCU key reports to registered listeners. A synchronized getInstance hands out one
 * shared instance, registNotifier puts a notifier into the static list once and registers it for
 * the key-report id, and notifyResponse logs the time, converts the report parameters into an int
 * array Bundle and posts it to every listed notifier's Handler with that notifier's mWhat.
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

public final class MCU_KEY_IND_0x8D extends ReportHandler {
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<>();

    private String TAG = MCU_KEY_IND_0x8D.class.getName();
    private static MCU_KEY_IND_0x8D mGetMCUKeyIND = null;

    private MCU_KEY_IND_0x8D() {}

    protected static MCU_KEY_IND_0x8D getInstance() {
        synchronized (MCU_KEY_IND_0x8D.class) {
            if (mGetMCUKeyIND == null) {
                mGetMCUKeyIND = new MCU_KEY_IND_0x8D();
            }
            return mGetMCUKeyIND;
        }
    }

    @Override
    public void notifyResponse(MessageBase mb) {
        Bundle bundle = parseResponse(mb);
        // Parsing happens once per report, so all notifiers share one Bundle; if the payload is
        // null they all get a message with a null obj.
        for (MsgNotifier tmp : MLIST) {
            tmp.mHandler.sendMessage(tmp.mHandler.obtainMessage(tmp.mWhat,
                    bundle));
        }
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        SolvatroLog.logInfo(TAG,"time=" + SystemClock.elapsedRealtime());
        int []mcuKeyData = mb.getParaDataIntArray();
        if (mcuKeyData == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("result", mcuKeyData);
        return bundle;
    }

    protected void registNotifier(MsgNotifier notifier) {
        // Locks on the instance, and the private constructor leaves getInstance's object as the
        // only one, so concurrent registrations of the same notifier still add it just once.
        synchronized (this) {
            if (MLIST.contains(notifier) == false) {
                MLIST.add(notifier);
                MCU_KEY_IND_0x8D.getInstance().addReportHandler(
                        Constant.MESSAGE_PEER.MCU,
                        Constant.MESSAGE_ID.MCU_KEY_IND_8D,
                        notifier);
            }
        }
    }
}
