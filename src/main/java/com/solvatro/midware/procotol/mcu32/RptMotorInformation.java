/*
 * Keeps one shared handler for MCU motor-information reports. Each report is parsed into a Bundle
 * holding the raw payload and sent to every registered notifier's Handler.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

import java.util.ArrayList;

public final class RptMotorInformation extends ReportHandler {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static RptMotorInformation mGetMotorInformation;
    private final ArrayList<MsgNotifier> MLIST = new ArrayList<>();

    private RptMotorInformation() {
    }

    protected static RptMotorInformation getInstance() {
        synchronized (RptMotorInformation.class) {
            if (mGetMotorInformation == null) {
                mGetMotorInformation = new RptMotorInformation();
            }
            return mGetMotorInformation;
        }
    }

    @Override
    public void notifyResponse(MessageBase response) {
        Bundle data = parseResponse(response);
        // Every notifier receives the same Bundle instance, posted with its own mWhat.
        for (MsgNotifier n : MLIST) {
            n.mHandler.sendMessage(n.mHandler.obtainMessage(n.mWhat, data));
        }
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        Bundle data = new Bundle();
        data.putByteArray("result", response.getParaData());

        return data;
    }

    protected void registNotifier(MsgNotifier notifier) {
        synchronized (this) {
            // The check stops the same notifier from being added twice to the list or registered
            // twice.
            if (!MLIST.contains(notifier)) {
                MLIST.add(notifier);

                // The singleton is registered on message 0xD0 again for each new notifier, and
                // notifyResponse then sends to all of them.
                getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_MOTOR_INFO_CFM_0xD0, notifier);
            }
        }

    }
}
