/*
 * Holds one shared handler for the MCU settings indication, with its own list of notifiers.
 * registNotifier adds each distinct notifier under the instance lock and registers it with the
 * base handler. notifyResponse wraps the raw payload bytes in one Bundle under "result". It then
 * posts that Bundle to each listed notifier's Handler with that notifier's what code.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

import java.util.ArrayList;
import java.util.Iterator;

public final class RptSysSetting
        extends ReportHandler
{
    /**
     * Notifiers that get every settings report; duplicates are kept out by registNotifier.
     */
    private final ArrayList<MsgNotifier> MLIST;

    private static RptSysSetting mGetMCUDevStateIND;

    private RptSysSetting()
    {
        MLIST = new ArrayList();
    }

    /**
     * Lazy creation under the class lock means every caller of getInstance shares one list and one
     * registration.
     */
    protected static RptSysSetting getInstance() {
        synchronized (RptSysSetting.class)
        {
            if (mGetMCUDevStateIND == null) {
                mGetMCUDevStateIND = new RptSysSetting();
            }
            return mGetMCUDevStateIND;
        }
    }

    public void notifyResponse(MessageBase msgBase)
    {
        // The report is parsed once, so all notifiers receive the same Bundle instance and should
        // not change it.
        Bundle _outDataBundle = parseResponse(msgBase);

        Iterator<MsgNotifier> iter = MLIST.iterator();
        while (iter.hasNext()) {
            MsgNotifier tmpMsgNotifier = iter.next();
            tmpMsgNotifier.mHandler.sendMessage(
                    tmpMsgNotifier.mHandler.obtainMessage(
                            tmpMsgNotifier.mWhat, _outDataBundle));
        }
    }

    public Bundle parseResponse(MessageBase msgBase)
    {
        Bundle _outDataBundle = new Bundle();
        _outDataBundle.putByteArray("result", msgBase.getParaData());

        return _outDataBundle;
    }

    protected void registNotifier(MsgNotifier msgNotifier)
    {
        synchronized (this)
        {
            // Matching uses equals, so adding a notifier a second time changes neither the list
            // nor the base handler's registrations.
            if (!MLIST.contains(msgNotifier))
            {
                MLIST.add(msgNotifier);
                (getInstance()).addReportHandler(Constant.MESSAGE_PEER.MCU,
                        Constant.MESSAGE_ID.MCU_SETTINGS_IND_9A, msgNotifier);
            }
        }
    }
}
