/*
 * Passes the MCU's parking orbit reports on as int arrays under "angle". registMsgNotifier lazily
 * creates one shared instance under the class lock and registers the given notifier with it for
 * the MCU_MPU_PARKING_ORBIT_IND_0XC3 id; unlike the list-based handlers it does no duplicate check
 * and calls addReportHandler on every call.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * 倒车的时候UI上显示轨迹
 */
public class MCU_PARKING_ORBIT_IND_0xB1 extends ReportHandler{

    private static MCU_PARKING_ORBIT_IND_0xB1 mRepParkOrbitInfo = null;
    protected static void registMsgNotifier(MsgNotifier notifer) {
        synchronized (MCU_PARKING_ORBIT_IND_0xB1.class) {
            if (mRepParkOrbitInfo == null) {
                mRepParkOrbitInfo = new MCU_PARKING_ORBIT_IND_0xB1();
            }
            mRepParkOrbitInfo.addReportHandler(
                    Constant.MESSAGE_PEER.MCU,
                    Constant.MESSAGE_ID.MCU_MPU_PARKING_ORBIT_IND_0XC3, notifer);
        }
    }

    private MCU_PARKING_ORBIT_IND_0xB1() {
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        // The byte form serves only as the null check; the Bundle gets the same parameters as an
        // int array from getParaDataIntArray.
        byte[] angle = mb.getParaData();
        if (angle == null) {
            SolvatroLog.e("RepChannelInfo", "angle == null");
            return null;
        }else {
            SolvatroLog.e("MCU_PARKING_ORBIT_IND_0xB1", "parseResponse 1111111");
        }
        Bundle result = new Bundle();
        result.putIntArray("angle", mb.getParaDataIntArray());
        return result;
    }

}
