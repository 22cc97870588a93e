/*
 * Holds one shared handler for the motor-information report, with its own list of notifiers.
 * registNotifier adds a notifier once, under the instance lock, and registers it with the base
 * handler. notifyResponse turns each report into a Bundle holding the raw payload bytes. It then
 * posts that one Bundle to every listed notifier's Handler, using that notifier's what code.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

import java.util.ArrayList;
import java.util.Iterator;

public final class RptMotorInformation extends ReportHandler
{
    /**
     * A list without duplicates, kept by registNotifier; every message posted for one report
     * carries the same Bundle object.
     */
    private final ArrayList<MsgNotifier> MLIST;

    private static  RptMotorInformation mGetMotorInformation;

    private RptMotorInformation() {
        this.MLIST = new ArrayList();
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls all get the same
     * object.
     */
    protected static RptMotorInformation getInstance() {
        synchronized (RptMotorInformation.class)
        {
            if (mGetMotorInformation == null) {
                mGetMotorInformation = new RptMotorInformation();
            }
            return mGetMotorInformation;
        }
    }

    public void notifyResponse(MessageBase msgBase)
    {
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
            // contains compares with equals, so a notifier that is already listed is neither added
            // again nor registered a second time with the base handler.
            if (!this.MLIST.contains(msgNotifier))
            {
                this.MLIST.add(msgNotifier);
                (getInstance()).addReportHandler(Constant.MESSAGE_PEER.MCU,
                        Constant.MESSAGE_ID.MCU_MPU_MOTOR_INFO_CFM_0xD0, msgNotifier);
            }
        }
    }
}
