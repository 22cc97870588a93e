/*
 * Requests the MCU peripheral status with no parameters and returns the reply as an int array
 * under "result". MCU_DEVICE_STATUS_IND_0x84 publishes later status reports in the same "result"
 * int-array form.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/** 获得外设状态信息请求处理 */
public class GetMcuDeviceStatus extends ReqAsyncHandler {

    protected void getMcuDeviceStatus(MsgNotifier msg) {
        // Zero parameter bytes, so nothing is written before sendRequest.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_DEVICE_STATUS_02, 0);
        sendRequest(msg);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {
        Bundle b = new Bundle();
        b.putIntArray("result", mb.getParaDataIntArray());
        return b;
    }
}
