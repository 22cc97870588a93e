/*
 * Registers notifiers for MCU parking-orbit indications (MCU_MPU_PARKING_ORBIT_IND_0XC3) on one
 * lazily created handler, and turns each message's parameter data into a Bundle for them.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MCU_PARKING_ORBIT_IND_0xB1 extends ReportHandler {
    private static MCU_PARKING_ORBIT_IND_0xB1 mRepParkOrbitInfo = null;

    private MCU_PARKING_ORBIT_IND_0xB1() {
    }

    protected static void registMsgNotifier(MsgNotifier notifier) {
        // Creation and registration both happen under the class lock, and every call adds the
        // given notifier to the same shared instance.
        synchronized (MCU_PARKING_ORBIT_IND_0xB1.class) {
            if (mRepParkOrbitInfo == null) {
                mRepParkOrbitInfo = new MCU_PARKING_ORBIT_IND_0xB1();
            }
            mRepParkOrbitInfo.addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_PARKING_ORBIT_IND_0XC3, notifier);
        }
    }

    @Override
    public Bundle parseResponse(MessageBase msgEntity) {
        // Returns null when there is no parameter data; otherwise the data is stored as an int
        // array under "angle".
        if (msgEntity.getParaData() == null) {
            SolvatroLog.e("RepChannelInfo", "angle == null");
            return null;
        }
        SolvatroLog.e("MCU_PARKING_ORBIT_IND_0xB1", "parseResponse 1111111");
        Bundle data = new Bundle();
        data.putIntArray("angle", msgEntity.getParaDataIntArray());
        return data;
    }
}
