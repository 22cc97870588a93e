/*
 * Implements the misc MCU commands. It builds MsgNotifiers that point at one shared handler and
 * passes them to the MCU_SET_SETTING_REQ_0x18 singleton. The CAN bus info request and the volume
 * notifier registration go through other classes instead. Replies arrive on mHandler, which maps
 * msg.what back to a Constant.MESSAGE_ID by ordinal and acts only on the 0x98 confirmation, which
 * it logs.
 */
package com.solvatro.midware.procotol.mcu.misc;

import android.os.Bundle;
import android.os.Message;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MiscCommands implements McuCmdManager.MiscMcuCmd {
    private static final String TAG = MiscCommands.class.getName();

    /**
     * Shared by every notifier this class creates. msg.what has to be a valid MESSAGE_ID ordinal,
     * or values()[...] throws ArrayIndexOutOfBoundsException.
     */
    private ThreadHandler mHandler = new ThreadHandler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = (Bundle) msg.obj;
            Constant.MESSAGE_ID id = Constant.MESSAGE_ID.values()[msg.what];
            switch (id) {

                case MCU_SET_SETTING_CFM_0x98:
                    SolvatroLog.logInfo(TAG, "received MCU_SET_SETTING_CFM_0x98!");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void sendColorLedToMCU(boolean isColorLedOn, byte colorR, byte colorG, byte colorB) {
        SolvatroLog.i(TAG, "sendColorLedToMCU-->R=" + colorR + ", G=" + colorG + ", B=" + colorB);
        // 发送颜色
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = mHandler;
        // Uses the ordinal of the confirmation ID, so the handler's switch matches the reply and
        // logs it.
        notifier.mWhat = Constant.MESSAGE_ID.MCU_SET_SETTING_CFM_0x98.ordinal();
        MCU_SET_SETTING_REQ_0x18.getMCU_SET_SETTING_REQ_0x18().SetColorLed(isColorLedOn, colorR, colorG, colorB, notifier);
    }

    //控制灯光类型，比如氛围灯、背光
    @Override
    public void sendColorLedToMCUwithType(byte lightType, byte colorR, byte colorG, byte colorB) {
        SolvatroLog.i(TAG, "sendColorLedToMCUwithType,type=" + lightType + "-->R=" + colorR + ", G=" + colorG + ", B=" + colorB);
        // 发送颜色
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = mHandler;
        // Same confirmation code as sendColorLedToMCU, so both colour replies reach the same log
        // line.
        notifier.mWhat = Constant.MESSAGE_ID.MCU_SET_SETTING_CFM_0x98.ordinal();
        MCU_SET_SETTING_REQ_0x18.getMCU_SET_SETTING_REQ_0x18().SetColorLedwithType(lightType, colorR, colorG, colorB, notifier);
    }

    @Override
    public void syncMPUDateTimeToMCU(byte year, byte month, byte day, byte hour, byte minute, byte second, byte week) {
        // 发送时间
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = mHandler;
        notifier.mWhat = Constant.MESSAGE_ID.MCU_SET_SETTING_CFM_0x98.ordinal();
        MCU_SET_SETTING_REQ_0x18.getMCU_SET_SETTING_REQ_0x18().SetDateTime(year, month, day, hour, minute, second, week, notifier);
    }

    @Override
    public void requestPowerState() {
        try {
            // Sends the one-byte payload {0} as message 0x2C. Any exception is printed and
            // swallowed, so the caller never sees it.
            MCU_CAN_BUS_INFO_REQ_0x2C.reportCanbusInfo(new byte[]{0});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendSelectCarCanTypeInfoMCU(int baudrate, int id, int canChannel, int function) {
        // 发送CAN类型信息
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = mHandler;
        // Uses the request ID's ordinal rather than the 0x98 confirmation, so this reply falls to
        // the default branch and is not logged.
        notifier.mWhat = Constant.MESSAGE_ID.MCU_SET_SETTING_18.ordinal();
        MCU_SET_SETTING_REQ_0x18.getMCU_SET_SETTING_REQ_0x18().setSelectCarCanTypeInfo(baudrate, id, canChannel, function, notifier);
    }

    @Override
    public void registVolumeNotifier(MsgNotifier notifier) {
        // Delegates to the McuCmd instance; this class keeps no reference to the notifier.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).MCU_AUDIO_IND_0x8A_registNotifier(notifier);
    }
}
