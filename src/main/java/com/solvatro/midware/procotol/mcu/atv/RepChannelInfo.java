/*
 * Lazily creates one shared report handler for the MCU TV-info indication and turns each received
 * message's parameter data into an int array stored in a Bundle under "param".
 */
package com.solvatro.midware.procotol.mcu.atv;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RepChannelInfo extends ReportHandler {

    /**
     * Created on the first registration while holding the class lock, so concurrent registrations
     * share one instance.
     */
    private static RepChannelInfo mRepChannelInfo = null;

    private RepChannelInfo() {

    }

    protected static void registMsgNotifier(MsgNotifier msgNotifier) {
        synchronized (RepChannelInfo.class) {
            if (mRepChannelInfo == null) {
                mRepChannelInfo = new RepChannelInfo();
            }
            mRepChannelInfo.addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_TV_INFO_IND_AE,
                    msgNotifier);
        }
    }

    @Override
    public Bundle parseResponse(MessageBase messageBase) {
        // A message with no parameter data is logged and yields null rather than an empty Bundle.
        if (messageBase.getParaData() == null) {
            SolvatroLog.e("RepChannelInfo", "params == null");
            return null;
        }

        Bundle mBundle = new Bundle();
        mBundle.putIntArray("param", messageBase.getParaDataIntArray());
        return mBundle;
    }

}
