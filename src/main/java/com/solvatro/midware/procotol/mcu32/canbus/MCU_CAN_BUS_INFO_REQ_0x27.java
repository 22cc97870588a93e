/*
 * Frames raw CAN bus info bytes as MCU command 0x27 and writes the frame straight to the MCU
 * module, with no reply expected.
 */
package com.solvatro.midware.procotol.mcu32.canbus;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class MCU_CAN_BUS_INFO_REQ_0x27 extends ReqSimpleHandler {
    private static final byte MCU_CAN_BUS_INFO_REQ_0x27 = 0x27;

    protected static void reportCanbusInfo(byte[] data) {
        // A null payload sends nothing. An empty payload still yields a five-byte frame with
        // length 2.
        if (data == null) {
            return;
        }
        sendMcuRequestNoReturn(MCU_CAN_BUS_INFO_REQ_0x27, data);
    }

    /**
     * 通知MCU，发请求没有返回
     *
     * @param mcuCmd 命令
     * @param data
     */
    private static void sendMcuRequestNoReturn(byte mcuCmd, byte[] data) {
        // The frame is 0x5a 0xa5, a length byte covering command, payload and checksum, then the
        // command, the payload and a checksum that makes the bytes from index two sum to zero
        // modulo 256. Example: payload {0x01, 0x02} gives length 4, sum 4+39+1+2=46, checksum
        // 0xD2.
        byte[] buf = new byte[5 + data.length];
        buf[0] = (byte) 0x5a;
        buf[1] = (byte) 0xa5;
        byte len = (byte) (2 + data.length);
        buf[2] = len;
        buf[3] = mcuCmd;
        int allVal = buf[2] + buf[3];
        for (int i = 0; i < data.length; i++) {
            buf[4 + i] = data[i];
            allVal += data[i];
        }
        buf[4 + data.length] = (byte) (0 - allVal);
        ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(buf);
    }
}
