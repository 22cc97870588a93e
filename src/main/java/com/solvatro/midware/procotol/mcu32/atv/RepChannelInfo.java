/*
 * Receives TV info indications from the MCU and hands their parameters to registered notifiers as
 * an int array. A single instance, created on first registration under the class lock, records
 * each notifier against the TV info message id. parseResponse turns every incoming message into a
 * Bundle.
 */
package com.solvatro.midware.procotol.mcu32.atv;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RepChannelInfo extends ReportHandler {
    private static RepChannelInfo mRepChannelInfo;

    private RepChannelInfo() {
    }

    protected static void registMsgNotifier(MsgNotifier notifier) {
        synchronized (RepChannelInfo.class) {
            if (mRepChannelInfo == null) {
                mRepChannelInfo = new RepChannelInfo();
            }
            // Nothing here checks for an earlier registration, so calling twice with the same
            // notifier registers it twice.
            mRepChannelInfo.addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_TV_INFO_IND_AE, notifier);
        }
    }

    @Override
    public Bundle parseResponse(MessageBase messageBase) {
        // A message without parameter data is logged and yields a null Bundle.
        if (messageBase.getParaData() == null) {
            SolvatroLog.e("RepChannelInfo", "params == null");
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("param", messageBase.getParaDataIntArray());
        return bundle;
    }
}
