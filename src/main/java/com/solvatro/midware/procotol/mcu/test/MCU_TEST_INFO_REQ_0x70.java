/*
 * Sends canbus info bytes to the MCU as a 0x70 command frame without waiting for a reply.
 * reportCanbusInfo decides whether to send: nothing goes out while the front seat source is AVOFF,
 * and data whose first byte is 0x09 goes out only when the SMALL_LCD_FUNCTION shared setting is
 * true. sendMcuRequestNoReturn builds the frame and hands it to the MCU module's sendMessageData.
 */
package com.solvatro.midware.procotol.mcu.test;

import android.app.DefaultSharedUtil;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public final class MCU_TEST_INFO_REQ_0x70 extends ReqSimpleHandler {
    private static final byte TEST_INFO_REQ_0x70 = (byte) 0x70;

    /**
     * sends canbus info data to the MCU with the 0x70 command
     */
    protected static void reportCanbusInfo(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            // canbus data is not displayed while the front seat source is AVOFF
            if (null != SourceSwitchService.getSourceSwitchService() && channelManagerDef.MEDIA_SOURCE_ID.AVOFF == SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // data must hold at least one byte, because data[0] is read outside any try block.
        if (data[0] == 0x09) {
            try {
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                    sendMcuRequestNoReturn(TEST_INFO_REQ_0x70, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                sendMcuRequestNoReturn(TEST_INFO_REQ_0x70, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * this is inner method using to do action that creating sendMessage's
     * params and using sendMessageData send message out
     */
    private static void sendMcuRequestNoReturn(byte cmd, byte[] data) {
        // Frame layout: 0x5A, 0xA5, length, command, data, checksum. The length byte counts the
        // command, data and checksum, that is data.length + 2, cut to 8 bits by the cast.
        byte[] message = new byte[5 + data.length];
        message[0] = (byte) 0x5A;
        message[1] = (byte) 0xA5;
        message[2] = (byte) (data.length + 2);
        message[3] = cmd;
        int sumTmp = message[2] + message[3];
        for (int i = 0; i < data.length; i++) {
            message[i + 4] = data[i];
            sumTmp += data[i];
        }
        // The checksum is the negated sum of the length, command and data bytes, so those bytes
        // plus the checksum add to 0 modulo 256. Example: data {0x09, 0x01} gives length 4, a sum
        // of 4 + 0x70 + 9 + 1 = 126, and a checksum of (byte) -126 = 0x82; 126 + 130 = 256.
        int sum = 0 - sumTmp;
        message[message.length - 1] = (byte) sum;
        ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(message);
    }

}
