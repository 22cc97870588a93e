/*
 * Requests motor information from the MCU with no parameters and returns the reply bytes unparsed
 * under "result".
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import android.os.Bundle;

import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/**
 * 说明：获取电机信息
 */
public class GetMotorInformation extends ReqAsyncHandler {

    protected void getMotorInformation(MsgNotifier notifier) {
        // As the mcu twin: 0x50 without parameters.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_MOTOR_INFO_0x50, 0);
        sendRequest(notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        Bundle bundle = new Bundle();
        // Unlike GetPnlSetting there is no null check, so a missing payload still yields a
        // non-null Bundle with a null "result".
        bundle.putByteArray("result", mb.getParaData());
        return bundle;
    }
}
