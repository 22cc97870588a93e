/*
 * Implements the miscellaneous MCU commands by passing them to the request classes in this
 * package. The setting commands attach a MsgNotifier that points at the shared mHandler, so the
 * MCU's replies come back there. requestPowerState sends a one-byte CAN bus report. Volume
 * listening is accepted but does nothing.
 */
package com.solvatro.midware.procotol.mcu32.misc;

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
     * Handles the feedback posted through each MsgNotifier. msg.what carries an enum ordinal, and
     * msg.obj is expected to be a Bundle.
     */
    private ThreadHandler mHandler = new ThreadHandler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = (Bundle)msg.obj;
            // Turns the ordinal back into the enum, so mWhat has to be set with ordinal() for the
            // lookup to work. Ids with no case are ignored.
            Constant.MESSAGE_ID id = Constant.MESSAGE_ID.values()[msg.what];
            switch(id) {
                case MCU_SET_SETTING_CFM_0x98:
                    SolvatroLog.logInfo(TAG, "received MCU_SET_SETTING_CFM_0x98!");
                    break;
            }
        }
    };

    @Override
    public void requestPowerState() {
        try {
            // Sends a one-byte payload {0x00} as a CAN bus info report. Any exception is printed
            // and not rethrown.
            MCU_CAN_BUS_INFO_REQ_0x2C.reportCanbusInfo(new byte[]{0x00});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registVolumeNotifier(MsgNotifier _volumeNotifier) {
        //暂不支持监听
    }

    @Override
    public void sendColorLedToMCU(boolean bOnOff, byte nR, byte nG, byte nB) {
        SolvatroLog.i(TAG, "sendColorLedToMCU-->R=" + nR + ", G=" + nG + ", B=" + nB);
        MsgNotifier msgFeedBack = new MsgNotifier();
        msgFeedBack.mHandler = mHandler;
        // Tags the reply as MCU_SET_SETTING_CFM_0x98, the only id the handler logs.
        msgFeedBack.mWhat = Constant.MESSAGE_ID.MCU_SET_SETTING_CFM_0x98.ordinal();
        MCU_SET_SETTING_REQ_0x18.getMCU_SET_SETTING_REQ_0x18().SetColorLed(bOnOff, nR, nG, nB,msgFeedBack);
    }

    @Override
    public void sendColorLedToMCUwithType(byte bColorId, byte nR, byte nG, byte nB) {
        SolvatroLog.i(TAG, "sendColorLedToMCUwithType,type=" + bColorId +  "-->R=" + nR + ", G=" + nG + ", B=" + nB);
        MsgNotifier msgFeedBack = new MsgNotifier();
        msgFeedBack.mHandler = mHandler;
        msgFeedBack.mWhat = Constant.MESSAGE_ID.MCU_SET_SETTING_CFM_0x98.ordinal();
        MCU_SET_SETTING_REQ_0x18.getMCU_SET_SETTING_REQ_0x18().SetColorLedwithType(bColorId, nR, nG, nB, msgFeedBack);
    }

    @Override
    public void syncMPUDateTimeToMCU(byte year, byte mon, byte day, byte hour, byte min, byte sec, byte week) {
        MsgNotifier msgFeedBack = new MsgNotifier();
        msgFeedBack.mHandler = mHandler;
        msgFeedBack.mWhat = Constant.MESSAGE_ID.MCU_SET_SETTING_CFM_0x98.ordinal();
        MCU_SET_SETTING_REQ_0x18.getMCU_SET_SETTING_REQ_0x18().SetDateTime(year, mon, day, hour, min, sec, week,msgFeedBack);
    }

    @Override
    public void sendSelectCarCanTypeInfoMCU(int baudrateInt, int stdCanId, int extCanId, int mcuCanResponse){
        MsgNotifier msgFeedBack = new MsgNotifier();
        msgFeedBack.mHandler = mHandler;
        // This notifier uses the MCU_SET_SETTING_18 ordinal. The handler has no case for that id,
        // so this reply is not logged.
        msgFeedBack.mWhat = Constant.MESSAGE_ID.MCU_SET_SETTING_18.ordinal();
        MCU_SET_SETTING_REQ_0x18.getMCU_SET_SETTING_REQ_0x18().setSelectCarCanTypeInfo(baudrateInt, stdCanId, extCanId, mcuCanResponse,msgFeedBack);
    }
}
