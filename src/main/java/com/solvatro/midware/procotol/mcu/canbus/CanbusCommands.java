/*
 * Sends CAN bus data outward through the 0x27 and 0x28 request senders and registers handler
 * notifiers with the A7 and A8 indication singletons, using each message ID's enum ordinal as the
 * what code.
 */
package com.solvatro.midware.procotol.mcu.canbus;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

public class CanbusCommands implements McuCmdManager.CanbusMcuCmd {

    @Override
    public void ReportCanbusInfo(byte[] params) {
        // On the original screen, data whose first byte is at most 0x16 is not forwarded
        if (Util.isOriginalScreen() && (params[0] & 0xFF) <= 0x16)
            return;
        MCU_CAN_BUS_INFO_REQ_0x27.reportCanbusInfo(params);
    }

    @Override
    public void ReportCanbusUpdData(byte[] params) {
        MCU_CAN_BUS_INFO_REQ_0x28.reportCanbusInfo(params);
    }

    @Override
    public void registCanbusAirNotifier(ThreadHandler mHandler) {
        MsgNotifier mMsgNotifier = new MsgNotifier();
        mMsgNotifier.mHandler = mHandler;
        // The what value is the enum ordinal, so reordering MESSAGE_ID changes the value handlers
        // receive.
        mMsgNotifier.mWhat = Constant.MESSAGE_ID.MCU_AIR_CONDITION_INFO_IND_A7.ordinal();
        MCU_AIR_CONDITION_INFO_IND_A7.registNotifier(mMsgNotifier);
    }

    @Override
    public void registCanbusUpdNotifier(ThreadHandler mHandler) {
        MsgNotifier mMsgNotifier = new MsgNotifier();
        mMsgNotifier.mHandler = mHandler;
        mMsgNotifier.mWhat = Constant.MESSAGE_ID.MCU_AIR_CONDITION_UPD_IND_A8
                .ordinal();
        MCU_AIR_CONDITION_INFO_UPD_A8.registNotifier(mMsgNotifier);
    }
}
