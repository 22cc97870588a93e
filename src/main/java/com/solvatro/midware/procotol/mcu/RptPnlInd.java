/*
 * Keeps one shared handler for the panel-key indication; every registMsgNotifier call adds its
 * notifier to that instance. parseResponse passes the raw payload bytes on under "siglePnlKeyInfo"
 * and returns null when there is no payload.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public final class RptPnlInd extends ReportHandler {
    private static RptPnlInd mRptPnlInd;

    private RptPnlInd() {
    }

    /**
     * The instance is created lazily under the class lock, so all registrations reach the same
     * handler object.
     */
    private static RptPnlInd getInstance() {
        synchronized (RptPnlInd.class) {
            if (mRptPnlInd == null) {
                mRptPnlInd = new RptPnlInd();
            }
            return mRptPnlInd;
        }
    }

    protected static void registMsgNotifier(MsgNotifier msgNotifier) {
        (getInstance()).addReportHandler(
                Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_MPU_PNL_IND_0XE4,
                msgNotifier);
    }

    public Bundle parseResponse(MessageBase msgBase) {
        byte[] result = msgBase.getParaData();
        if (result == null) {
            return null;
        } else {
            Bundle outDataBundle = new Bundle();

            // The array is put in as returned by getParaData; it is not sliced or checked for
            // length.
            outDataBundle.putByteArray("siglePnlKeyInfo", result);

            return outDataBundle;
        }
    }
}
