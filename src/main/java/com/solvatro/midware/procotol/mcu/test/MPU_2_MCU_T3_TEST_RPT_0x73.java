/*
 * Sends a test-result report (message 0x73) to the MCU without waiting for any reply.
 */
package com.solvatro.midware.procotol.mcu.test;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

/**
 * 流程测试结果上报
 * [MPU:0x73→MCU]
 **/
public final class MPU_2_MCU_T3_TEST_RPT_0x73 extends ReqSimpleHandler {
    protected void report(byte[] value) {
        // A null array is dropped, since its length is needed to size the request.
        if (value == null)
            return;
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_2_MCU_T3_TEST_RPT_0x73, value.length);
        setParaData(value);
        sendRequest();
    }
}
