/*
 * Sends a test-item request (message 0x70) to the MCU and waits up to 5000 ms for the reply,
 * returning its raw parameter bytes.
 */
package com.solvatro.midware.procotol.mcu.test;

import android.os.Bundle;
import android.util.Log;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

import java.util.Arrays;

/**
 * [MPU→MCU:0x70]
 * [功能介绍]发送测试项请求(MPU发起，向MCU发送测试项请求)
 */
public class MCU_TEST_ITEM_REQ extends ReqSyncHandler {
    protected MCU_TEST_ITEM_REQ() {
    }

    @Override
    public Bundle parseResponse(MessageBase message) {
        Bundle b = new Bundle();
        // sendCmd reads this same "return bytes" key back, so the two strings must stay identical.
        b.putByteArray("return bytes", message.getParaData());
        return b;
    }

    protected byte[] sendCmd(byte[] value) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_TEST_ITEM_REQ_0X70, value.length);
        setParaData(value);
        Log.d("index",  "sendCmd: " + Arrays.toString(value));
        Bundle b = sendRequest(5000);
        // Returns null when sendRequest gives no Bundle within the timeout.
        return (b == null) ? null : b.getByteArray("return bytes");
    }

}
