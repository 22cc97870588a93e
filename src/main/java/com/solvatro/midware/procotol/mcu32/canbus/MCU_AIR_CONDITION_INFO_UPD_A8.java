/*
 * Delivers air-condition update indications (message id A8) from the MCU to each registered
 * handler. Notifiers go into a static list and are registered once with the single instance, which
 * is created on first registration. When a report arrives, notifyResponse parses it a single time
 * and posts one Message per listed notifier.
 */
package com.solvatro.midware.procotol.mcu32.canbus;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

import java.util.ArrayList;

/**
 * 车控升级信息
 */
public final class MCU_AIR_CONDITION_INFO_UPD_A8 extends ReportHandler {
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();
    private static MCU_AIR_CONDITION_INFO_UPD_A8 mGetMCUAirConditionInfoOIND;
    private static Context mContext;

    private MCU_AIR_CONDITION_INFO_UPD_A8(Context mContext) {
        MCU_AIR_CONDITION_INFO_UPD_A8.mContext = mContext;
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
     * 注册监听，不要放在while或者for循环里面调用
     *
     * @param msgNotifier
     */
    protected static void registNotifier(MsgNotifier msgNotifier) {
        synchronized (MCU_AIR_CONDITION_INFO_UPD_A8.class) {
            // Duplicates are caught by contains, so a repeated call neither extends the list nor
            // registers again.
            if (!MLIST.contains(msgNotifier)) {
                MLIST.add(msgNotifier);
                getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_AIR_CONDITION_UPD_IND_A8, msgNotifier);
            }
        }
    }

    @Override
    public void notifyResponse(MessageBase messageBase) {
        Bundle data = parseResponse(messageBase);
        // Each notifier gets its own Message with its own what, but all messages share one Bundle.
        // That Bundle is null when the report had no parameter data.
        for (MsgNotifier msgNotifier : MLIST) {
            Message message = msgNotifier.mHandler.obtainMessage();
            message.what = msgNotifier.mWhat;
            message.setData(data);
            msgNotifier.mHandler.sendMessage(message);
        }
    }

    @Override
    public Bundle parseResponse(MessageBase messageBase) {
        byte[] params = messageBase.getParaData();
        if (params == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // "result" and "canbusInfo_A8" map to the same array, so either key reads the full
        // payload.
        bundle.putByteArray("result", params);
        bundle.putByteArray("canbusInfo_A8", params);
        return bundle;
    }
}
