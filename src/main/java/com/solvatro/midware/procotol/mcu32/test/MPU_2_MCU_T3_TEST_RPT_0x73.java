/*
 * Sends a one-way MPU_2_MCU_T3_TEST_RPT_0x73 report to the MCU carrying the given bytes; a null
 * array sends nothing.
 */
package com.solvatro.midware.procotol.mcu32.test;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class MPU_2_MCU_T3_TEST_RPT_0x73 extends ReqSimpleHandler {
    protected void report(byte[] paraData) {
        if (paraData == null) {
            return;
        }
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_2_MCU_T3_TEST_RPT_0x73, paraData.length);
        setParaData(paraData);

        sendRequest();
    }
}
