/*
 * Forwards the MCU's 0xE4 panel indication to notifiers as raw bytes. One lazily created instance
 * is shared, and registMsgNotifier adds each notifier to it for that message ID.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public final class RptPnlInd extends ReportHandler {
    private static RptPnlInd mRptPnlInd = null;

    private RptPnlInd(){
    }

    /**
     * Both the creation and the return happen inside the class lock, so concurrent first calls
     * still end up with one instance.
     */
    private static RptPnlInd getInstance(){
        synchronized (RptPnlInd.class) {
            if (mRptPnlInd == null) {
                mRptPnlInd = new RptPnlInd();
            }
            return mRptPnlInd;
        }
    }

    protected static void registMsgNotifier(MsgNotifier notifier){
        getInstance().addReportHandler(
                Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_MPU_PNL_IND_0XE4,
                notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        byte[]data=response.getParaData();

        if (data==null){
            return null;
        }
        Bundle msg = new Bundle();
        // The payload is passed on whole and undecoded under this key.
        msg.putByteArray("siglePnlKeyInfo", data);
        return msg;
    }
}
