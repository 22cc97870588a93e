/*
 * Frames a raw byte payload for message 0x2C by hand and passes the finished bytes straight to the
 * MCU module, without the requestInit and sendRequest path.
 */
package com.solvatro.midware.procotol.mcu.misc;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class MCU_CAN_BUS_INFO_REQ_0x2C extends ReqSimpleHandler {
    private static final byte MCU_CAN_BUS_INFO_REQ_0x2C = (byte) 44;

    protected static void reportCanbusInfo(byte[] parameter) {
        // A null payload sends nothing.
        if (parameter == null) {
            return;
        }
        sendMcuRequestNoReturn(MCU_CAN_BUS_INFO_REQ_0x2C, parameter);
    }

    private static void sendMcuRequestNoReturn(byte messageID, byte[] parameter) {
        // The frame is two header bytes, a length byte, the ID, the payload and a checksum, which
        // is why five bytes are added to the payload length.
        byte[] sendData = new byte[(parameter.length + 5)];
        sendData[0] = (byte) 90;
        sendData[1] = (byte) 165;
        // The length byte counts the payload plus two, and the cast keeps only its low 8 bits.
        sendData[2] = (byte) (parameter.length + 2);
        sendData[3] = messageID;
        byte sum = (byte) (sendData[2] + sendData[3]);
        for (int i = 0; i < parameter.length; i++) {
            sendData[i + 4] = parameter[i];
            sum = (byte) (sum + parameter[i]);
        }
        // The checksum is the negated byte sum of length, ID and payload, so those bytes plus the
        // checksum add to 0 mod 256. For payload {0}: 3 + 44 + 0 = 47, the checksum is 209, and
        // the frame is 5A A5 03 2C 00 D1.
        sendData[parameter.length + 4] = (byte) (0 - sum);
        ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(sendData);
    }

}
