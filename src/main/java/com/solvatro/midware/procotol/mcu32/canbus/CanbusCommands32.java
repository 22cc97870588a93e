/*
 * Carries CAN bus traffic both ways. Raw info and update bytes are framed and sent to the MCU as
 * commands 0x27 and 0x28. Air-condition info and update reports are delivered to a caller's
 * handler.
 */
package com.solvatro.midware.procotol.mcu32.canbus;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;

public class CanbusCommands32 implements McuCmdManager.CanbusMcuCmd {

    @Override
    public void ReportCanbusInfo(byte[] info) {
        MCU_CAN_BUS_INFO_REQ_0x27.reportCanbusInfo(info);
    }

    @Override
    public void ReportCanbusUpdData(byte[] info) {
        MCU_CAN_BUS_INFO_REQ_0x28.reportCanbusInfo(info);
    }

    @Override
    public void registCanbusAirNotifier(ThreadHandler mHandler) {
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = mHandler;
        // Receivers tell the two report kinds apart by message.what, which holds the ordinal of
        // the matching message id, so reordering that enum changes the values they see.
        notifier.mWhat = Constant.MESSAGE_ID.MCU_AIR_CONDITION_INFO_IND_A7.ordinal();
        MCU_AIR_CONDITION_INFO_IND_A7.registNotifier(notifier);
    }

    @Override
    public void registCanbusUpdNotifier(ThreadHandler mHandler) {
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = mHandler;
        notifier.mWhat = Constant.MESSAGE_ID.MCU_AIR_CONDITION_UPD_IND_A8.ordinal();
        MCU_AIR_CONDITION_INFO_UPD_A8.registNotifier(notifier);
    }

}
