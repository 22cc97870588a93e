/*
 * Keeps a deduplicated list of handler notifiers for the MCU air-condition A7 indication and fans
 * each report out to every one of them. Registration adds a notifier to the list and to the lazily
 * created singleton's report handlers while holding the class lock. notifyResponse then parses the
 * message once and posts one Message per listed notifier, and all of those Messages share the same
 * Bundle.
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

public final class MCU_AIR_CONDITION_INFO_IND_A7 extends ReportHandler {

    private static MCU_AIR_CONDITION_INFO_IND_A7 mGetMCUAirConditionInfoOIND;

    private static Context mContext;

    private MCU_AIR_CONDITION_INFO_IND_A7(Context ctx) {
        mContext = ctx;
    }

    private static MCU_AIR_CONDITION_INFO_IND_A7 getInstance() {
        synchronized (MCU_AIR_CONDITION_INFO_IND_A7.class) {
            if (mGetMCUAirConditionInfoOIND == null) {
                mGetMCUAirConditionInfoOIND = new MCU_AIR_CONDITION_INFO_IND_A7(mContext);
            }
            return mGetMCUAirConditionInfoOIND;
        }
    }

    /**
     * Duplicates are screened with contains, which compares entries through MsgNotifier's equals.
     */
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();

    protected static void registNotifier(MsgNotifier msgNotifier){
        synchronized (MCU_AIR_CONDITION_INFO_IND_A7.class) {
            if (!MLIST.contains(msgNotifier)) {
                MLIST.add(msgNotifier);
                getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_AIR_CONDITION_INFO_IND_A7, msgNotifier);
            }
        }
    }

    @Override
    public void notifyResponse(MessageBase messageBase) {

        Bundle mBundle = parseResponse(messageBase);
        // When parseResponse returns null the loop still runs and posts messages with null data.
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
        // The same array is stored under both keys, so a reader may use either one.
        mBundle.putByteArray("result", canbusInfo);
        mBundle.putByteArray("canbusInfo", canbusInfo);
        return mBundle;
    }


}
