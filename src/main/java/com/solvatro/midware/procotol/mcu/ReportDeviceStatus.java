/*
 * Reports four MPU status bytes to the MCU and, when the small-LCD setting is on, also passes
 * three of them to the canbus reporter. The MCU's answer carries no data the caller sees: any
 * reply becomes a bundle with "response" true.
 */
package com.solvatro.midware.procotol.mcu;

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
    public Bundle parseResponse(MessageBase messageBase) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("response", true);
        return bundle;
    }

    /**
     * The canbus copy goes out only when SMALL_LCD_FUNCTION is set, and it takes the arguments in
     * the order externalReq, mpuStatus, connectDevice.
     */
    protected void reportDevStatus(byte connectDevice, byte externalReq, byte mpuStatus, Byte btChannel,
                                   MsgNotifier msgNotifier) {
        // The setting is read on every call, so changing it takes effect on the next report.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            SourceSwitchRepCanbus.getInstance().reportMpuMedia(RunService.getGlobalContext(), externalReq, mpuStatus, connectDevice);
        }
        // Length 4 matches the four writes below; the MCU receives connectDevice, externalReq,
        // mpuStatus and btChannel in that order.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_REPORT_STATUS_03, 4);
        writeParaData(connectDevice);
        writeParaData(externalReq);
        writeParaData(mpuStatus);
        writeParaData(btChannel);
        sendRequest(msgNotifier);
    }
}
