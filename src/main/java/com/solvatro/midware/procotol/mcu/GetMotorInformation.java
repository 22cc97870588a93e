/*
 * Requests motor information from the MCU with an empty payload. The reply's raw parameter bytes
 * come back under "result", and the notifier is handed to sendRequest for the asynchronous reply.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/*获取电机信息*/
public class GetMotorInformation extends ReqAsyncHandler {
    /*获取电机信息*/
    protected void getMotorInformation(MsgNotifier msg)
    {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_MOTOR_INFO_0x50, 0);
        sendRequest(msg);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        Bundle bundle = new Bundle();
        // A null payload is stored as it is, instead of producing a null Bundle.
        bundle.putByteArray("result", mb.getParaData());
        return bundle;
    }
}
