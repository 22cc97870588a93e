/*
 * Reports the MPU's mode, sub-mode, state and key index to the MCU as a four-byte status message.
 * When the small-LCD shared flag is on, it first forwards the same media state to the CAN bus
 * reporter.
 */
package com.solvatro.midware.procotol.mcu32;

import android.app.DefaultSharedUtil;
import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class ReportDeviceStatus extends ReqAsyncHandler {
    protected void reportDevStatus(byte mpuMode, byte subMode, byte state, Byte keyIndex,
                                   MsgNotifier notifier) {
        // The CAN report is an extra step and only runs when the flag is on. The MCU message below
        // is sent in either case.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            SourceSwitchRepCanbus.getInstance().reportMpuMedia(RunService.getGlobalContext(), subMode, state, mpuMode);
        }

        // The declared length of 4 must match the four writes that follow.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_REPORT_STATUS_03, 4);
        writeParaData(mpuMode);
        writeParaData(subMode);
        writeParaData(state);
        writeParaData(keyIndex);

        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        // The reply content is never read, so any answer from the MCU yields "response" = true.
        Bundle data = new Bundle();
        data.putBoolean("response", true);
        return data;
    }
}
