package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class ReqKeySensitivity extends ReqSimpleHandler {
    private static final byte MCU_KEY_SENSITIVITY_0x74 = 116;

    /**
     * A null payload is dropped and nothing is sent.
     */
    public static void reportCanbusInfo(byte b, byte[] bArr) {
        if (bArr != null) {
            sendMcuRequestNoReturn(b, bArr);
        }
    }

    // Frame: header 0x5A 0xA5, length, command, payload, checksum (negated sum of length, command and payload)
    private static void sendMcuRequestNoReturn(byte b, byte[] bArr) {
        // Example: command 0x10 with payload {1, 2} gives length byte 4. The sum is 4+16+1+2 = 23,
        // so the checksum is -23 (0xE9) and the frame is 7 bytes.
        int length = bArr.length + 5;
        byte[] bArr2 = new byte[length];
        bArr2[0] = 90;
        bArr2[1] = -91;
        // The length byte wraps once the payload is longer than 253 bytes.
        bArr2[2] = (byte) (bArr.length + 2);
        bArr2[3] = b;
        int b2 = bArr2[2] + bArr2[3];
        for (int i = 0; i < bArr.length; i++) {
            bArr2[i + 4] = bArr[i];
            // Signed bytes may push the sum negative, but the final byte cast yields the same low
            // 8 bits as an unsigned sum.
            b2 += bArr[i];
        }
        bArr2[length - 1] = (byte) (0 - b2);
        ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(bArr2);
    }
}
