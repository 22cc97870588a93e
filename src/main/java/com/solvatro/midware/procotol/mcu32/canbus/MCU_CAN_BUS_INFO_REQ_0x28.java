/*
 * Frames CAN bus update bytes as MCU command 0x28 and writes the frame directly to the MCU module,
 * with no reply awaited.
 */
package com.solvatro.midware.procotol.mcu32.canbus;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

/**
 * 车控升级信息
 */
public final class MCU_CAN_BUS_INFO_REQ_0x28 extends ReqSimpleHandler {
    private static final byte MCU_CAN_BUS_INFO_REQ_0x28 = 0x28;

    protected static void reportCanbusInfo(byte[] data) {
        // Null input is dropped silently. Empty input produces a five-byte frame whose length byte
        // is 2.
        if (data == null) {
            return;
        }
        sendMcuRequestNoReturn(MCU_CAN_BUS_INFO_REQ_0x28, data);
    }

    /**
     * 通知MCU，发请求没有返回
     *
     * @param mcuCmd 命令
     * @param data
     */
    private static void sendMcuRequestNoReturn(byte mcuCmd, byte[] data) {
        // Layout: header 0x5a 0xa5, length (command, payload and checksum), command, payload, and
        // a checksum that is the negated sum from the length byte onward. Example: payload {0x10}
        // gives length 3, sum 3+40+16=59, checksum (byte)-59, which is 0xC5.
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
