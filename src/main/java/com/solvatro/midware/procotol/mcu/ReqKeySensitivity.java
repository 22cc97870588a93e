/*
 * Builds a complete MCU frame by hand and writes it straight to the MCU module instead of using
 * requestInit and sendRequest.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqKeySensitivity extends ReqSimpleHandler {
    private static final byte MCU_KEY_SENSITIVITY_0x74 = 116;

    public static void reportCanbusInfo(byte command, byte[] payload) {
        // A null payload sends nothing; an empty one still sends a five-byte frame with length
        // byte 2.
        if (payload != null) {
            sendMcuRequestNoReturn(command, payload);
        }
    }

    // Frame: header 0x5A 0xA5, length, command, payload, checksum (negated sum of length, command and payload)
    private static void sendMcuRequestNoReturn(byte command, byte[] payload) {
        int length = payload.length + 5;
        byte[] frame = new byte[length];
        frame[0] = 90;
        frame[1] = -91;
        frame[2] = (byte) (payload.length + 2);
        frame[3] = command;
        int sum = frame[2] + frame[3];
        for (int i = 0; i < payload.length; i++) {
            frame[i + 4] = payload[i];
            sum += payload[i];
        }
        // Byte arithmetic wraps, so the checksum makes length, command, payload and checksum sum
        // to 0 modulo 256: command 16 with payload {1, 2} gives length 4, sum 23, checksum -23.
        frame[length - 1] = (byte) (0 - sum);
        ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(frame);
    }
}
