/*
 * Wraps raw CAN bus data in a framed 0x28 command and writes it directly to the MCU module,
 * without the inherited request helpers.
 */
package com.solvatro.midware.procotol.mcu.canbus;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class MCU_CAN_BUS_INFO_REQ_0x28 extends ReqSimpleHandler {

    private static final byte
            MCU_CAN_BUS_INFO_REQ_0x28 = (byte) 0x28;


    protected static void reportCanbusInfo(byte[] requestData) {

        if (requestData == null) {
            return;
        }

        sendMcuRequestNoReturn(MCU_CAN_BUS_INFO_REQ_0x28, requestData);

    }


    private static void sendMcuRequestNoReturn(byte para, byte[] requestData) {
        // The layout is two fixed leading bytes, a length byte of data length plus 2, the command
        // byte, the data and a trailing checksum; lengths above 253 wrap in the length byte.
        byte[] requestBuff = new byte[5 + requestData.length];
        requestBuff[0] = 0x5A;
        requestBuff[1] = (byte) 0xA5;
        requestBuff[2] = (byte) (requestData.length + 2);
        requestBuff[3] = para;

        int checkSum = 0;
        checkSum = checkSum + (int) requestBuff[2] + (int) requestBuff[3];

        for (int i = 0; i < requestData.length; i++) {
            requestBuff[4 + i] = requestData[i];
            checkSum = checkSum + (int) requestData[i];
        }

        // The trailer makes everything from the length byte onward sum to zero mod 256: data
        // {0x05} gives 3+0x28+5=48, so the trailer is 0xD0.
        requestBuff[4 + requestData.length] = (byte) (0 - checkSum);
        ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(requestBuff);
    }
}
