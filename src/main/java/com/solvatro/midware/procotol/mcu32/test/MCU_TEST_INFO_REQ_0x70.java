/*
 * Builds raw MCU frames with message ID 112 and writes them straight to the MCU module, bypassing
 * the request and response handlers. reportCanbusInfo filters a command by the front-seat source
 * and, when its first byte is 9, by a stored small-LCD setting. It then passes the command to
 * sendMcuRequestNoReturn, which frames it and appends a checksum.
 */
package com.solvatro.midware.procotol.mcu32.test;

import android.app.DefaultSharedUtil;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public final class MCU_TEST_INFO_REQ_0x70 extends ReqSimpleHandler {
    private static final byte TEST_INFO_REQ_0x70 = 112;

    protected static void reportCanbusInfo(byte[] cmd) {
        if (cmd == null) {
            return;
        }
        // Nothing is reported while the front seat source is AV off
        try {
            // If the service is absent the source check is skipped; any exception here is printed
            // and the command is still sent.
            if (SourceSwitchService.getSourceSwitchService() != null) {
                channelManagerDef.MEDIA_SOURCE_ID currentRunSource = SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat);
                channelManagerDef.MEDIA_SOURCE_ID media_source_id = channelManagerDef.MEDIA_SOURCE_ID.AVOFF;
                if (media_source_id == currentRunSource) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // cmd must hold at least one byte, because this read is outside any try; every command
        // whose first byte is not 9 is sent unconditionally.
        if (cmd[0] == (byte) 9) {
            try {
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                    sendMcuRequestNoReturn((byte) 112, cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            sendMcuRequestNoReturn((byte) 112, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendMcuRequestNoReturn(byte messageId, byte[] payload) {
        // Frame: bytes 90 and -91, a length byte of payload length plus 2 (low 8 bits only), the
        // ID, the payload, then a checksum.
        byte[] SendCMD = new byte[(payload.length + 5)];
        SendCMD[0] = (byte) 90;
        SendCMD[1] = (byte) -91;
        SendCMD[2] = (byte) (payload.length + 2);
        SendCMD[3] = messageId;
        int checkZum2 = SendCMD[2] + SendCMD[3];
        for (int i = 0; i < payload.length; i++) {
            SendCMD[i + 4] = payload[i];
            checkZum2 += payload[i];
        }
        // Negated sum of the length, ID and payload bytes, so all of them total 0 mod 256; payload
        // {1, 2} gives 4+112+1+2 = 119, checksum 137, 119+137 = 256.
        SendCMD[payload.length + 4] = (byte) (0 - checkZum2);
        ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(SendCMD);
    }
}
