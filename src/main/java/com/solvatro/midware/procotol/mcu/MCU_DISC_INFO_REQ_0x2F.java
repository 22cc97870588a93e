/*
 * Reports disc information to the MCU. The complete frame is built by hand and written straight to
 * the MCU module, without the requestInit path, and no reply is awaited.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

/**
 * @brief MPU端上报读碟信息给MCU
 * MPU：0x2F(MCU_DISC_INFO_REQ)
 */
public final class MCU_DISC_INFO_REQ_0x2F extends ReqSimpleHandler {

    private static final byte MCU_DISC_INFO_REQ_0x2F = 0x2F;

    /**
     * MPU端使用
     * 上报碟信息给MCU端
     */
    public static void reportDiscCtrl(byte[] discCmd) {
        // A null command is dropped silently.
        if(discCmd == null) {
            return;
        }
        sendMcuRequestNoReturn(MCU_DISC_INFO_REQ_0x2F, discCmd);
    }

    private static void sendMcuRequestNoReturn(byte reqId, byte[] params) {
        // The frame is the header 0x5A 0xA5, a length byte, the command byte, the parameters and a
        // checksum byte, which makes 5 bytes beyond the parameters.
        byte[] sendMsg = new byte[params.length + 5];
        sendMsg[0] = (byte) 0x5A;
        sendMsg[1] = (byte) 0xA5;
        // Counts the command, parameters and checksum; it fits one byte only while params has at
        // most 253 entries.
        sendMsg[2] = (byte) (params.length + 2);
        sendMsg[3] = reqId;
        // 校验和: 长度、命令字与参数之和取负
        int checksum = sendMsg[2] + sendMsg[3];
        for (int i = 0; i < params.length; i++) {
            sendMsg[i + 4] = params[i];
            checksum += params[i];
        }
        sendMsg[params.length + 4] = (byte) (0 - checksum);
        ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(sendMsg);
    }
}
