/*
 * Holds a deduplicated list of handler notifiers for the MCU air-condition A8 update indication
 * and posts every parsed report to each of them. registNotifier adds a notifier to the list and to
 * the lazily created singleton's report handlers under the class lock. notifyResponse parses once,
 * then sends one Message per notifier, with the same Bundle shared across all of them.
 */
package com.solvatro.midware.procotol.mcu.canbus;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

import java.util.ArrayList;

public final class MCU_AIR_CONDITION_INFO_UPD_A8 extends ReportHandler {

    private static MCU_AIR_CONDITION_INFO_UPD_A8 mGetMCUAirConditionInfoOIND;

    private static Context mContext;

    private MCU_AIR_CONDITION_INFO_UPD_A8(Context ctx) {
        mContext = ctx;
    }

    private static MCU_AIR_CONDITION_INFO_UPD_A8 getInstance() {
        synchronized (MCU_AIR_CONDITION_INFO_UPD_A8.class) {
            if (mGetMCUAirConditionInfoOIND == null) {
                mGetMCUAirConditionInfoOIND = new MCU_AIR_CONDITION_INFO_UPD_A8(mContext);
            }
            return mGetMCUAirConditionInfoOIND;
        }
    }

    /**
     * Entries are checked with contains, so a notifier that equals one already listed is neither
     * added nor registered again.
     */
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();

    protected static void registNotifier(MsgNotifier msgNotifier){
        synchronized (MCU_AIR_CONDITION_INFO_UPD_A8.class) {
            if (!MLIST.contains(msgNotifier)) {
                MLIST.add(msgNotifier);
                getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_AIR_CONDITION_UPD_IND_A8, msgNotifier);
            }
        }
    }

    @Override
    public void notifyResponse(MessageBase messageBase) {

        Bundle mBundle = parseResponse(messageBase);
        // A null result from parseResponse is still delivered, as messages carrying no data.
        for (MsgNotifier msgNotifier : MLIST) {
            Message msg = msgNotifier.mHandler.obtainMessage();
            msg.what = msgNotifier.mWhat;
            msg.setData(mBundle);
            msgNotifier.mHandler.sendMessage(msg);
        }
    }

    @Override
    public Bundle parseResponse(MessageBase messageBase) {

        byte[] canbusInfo = messageBase.getParaData();

        if (canbusInfo == null) return null;

        Bundle mBundle = new Bundle();
        mBundle.putByteArray("result", canbusInfo);
        // The key differs from the A7 handler's, while "result" holds the same array under a
        // shared name.
        mBundle.putByteArray("canbusInfo_A8", canbusInfo);
        return mBundle;
    }


}
