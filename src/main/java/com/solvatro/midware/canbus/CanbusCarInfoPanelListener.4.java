package com.solvatro.midware.canbus;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

public class CanbusCarInfoPanelListener {
    private Context mContext;

    private byte keyStatusNow;
    private byte keyStatusRec;
    private byte cdmNow;

    private int parseFordHiworldSyncKey(byte cmdByte) {
        Log.i("parseFordHiworldSyncKey", "cmd=" + cmdByte);
        int keyNumb;
        // This maps a Sync code to a key number. The four codes 0x17 to 0x1A all give 0x0E, and
        // any unlisted code gives 0xFF.
        switch (cmdByte) {
            case 0x17:
            case 0x18:
            case 0x19:
            case 0x1A:
                keyNumb = 0x0E;
                break;
            case 0X33:
                keyNumb = 0X20;
                break;
            case 0X02:
                keyNumb = 0X03;
                break;
            case 0X03:
                keyNumb = 0X04;
                break;
            case 0X0A:
                keyNumb = 0X21;
                break;
            case 0X0B:
                keyNumb = 0X22;
                break;
            case 0X0C:
                keyNumb = 0X23;
                break;
            case 0X0D:
                keyNumb = 0X24;
                break;
            case 0X0E:
                keyNumb = 0X25;
                break;
            case 0X0F:
                keyNumb = 0X26;
                break;
            case 0X30:
                keyNumb = 0X27;
                break;
            case 0X31:
                keyNumb = 0X28;
                break;
            case 0X32:
                keyNumb = 0X29;
                break;
            case 0X34:
                keyNumb = 0X2A;
                break;
            case 0X35:
                keyNumb = 0X2B;
                break;
            case 0X36:
                keyNumb = 0X5C;
                break;
            case 0X37:
                keyNumb = 0X5D;
                break;
            case 0X38:
                keyNumb = 0X5E;
                break;
            case 0X39:
                keyNumb = 0X5F;
                break;

            default:
                keyNumb = 0xFF;
                break;
        }
        return keyNumb;
    }


    /**
     * 解析一汽马自达面板信息
     *
     * @param canbusInfoByteArray
     */
    private void parseMazdaHiworldKey(byte[] canbusInfoByteArray) {
        // Byte 2 is the key code and byte 3 the press status, so the frame needs at least four
        // bytes. keyStatusNow, keyStatusRec and cdmNow are shared with parseThrumpchiRaisePanel,
        // so frames from both parsers interleaved would mix their press state.
        keyStatusNow = canbusInfoByteArray[3];
        if (keyStatusNow == 0x01) {
            cdmNow = canbusInfoByteArray[2];
        }
        // act on key release
        if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
            Intent intent = new Intent("solvatro_can_keypress");
            switch (cdmNow) {
                case (byte) 0x06:
                    ServiceUtils.keyReturn();
                    break;
                case (byte) 0x16:
                    intent.putExtra("value", 17);
                    break;
                case (byte) 0x20:
                    intent.putExtra("value", 128);
                    break;
                case (byte) 0x2B:
                    intent.putExtra("value", 52);
                    break;
                case (byte) 0x17:
                    intent.putExtra("value", 45);
                    break;
                case (byte) 0x18:
                    intent.putExtra("value", 46);
                    break;
                case (byte) 0x19:
                    intent.putExtra("value", 47);
                    break;
                case (byte) 0x1A:
                    intent.putExtra("value", 48);
                    break;
                case (byte) 0x54:
                    canbusEnterFileExpoler();
                    break;

                case 0x2D:
                    intent.putExtra("value", 59);
                    break;

                case 0x09:
                    intent.putExtra("value", 3);
                    break;
                default:
                    break;
            }
            // This goes out on every release. Codes without a case, or handled by a direct call,
            // carry no "value" extra.
            mContext.sendBroadcast(intent);

        }
        // The status is recorded after the release check so the next frame compares against this
        // one. Moving this line above the check would hide every release.
        keyStatusRec = keyStatusNow;
    }

    private void parseRaiseFordEscape2017Key(byte[] canbusInfoByteArray) {
        // keyNumb is only a scratch value. Unmapped codes still broadcast an intent with no
        // "value" extra.
        int keyNumb = -1;
        Intent intent = new Intent("solvatro_can_keypress");
        switch (canbusInfoByteArray[2]) {
            case 0x30:
                keyNumb = 59;
                intent.putExtra("value", keyNumb);
                break;
            case 0x50:
                // btnBackLight receives this intent, and the broadcast below is sent after it
                // returns.
                btnBackLight(intent);
                break;
            case 0x31:
                keyNumb = 50;
                intent.putExtra("value", keyNumb);
                break;
            case 0x32:
                keyNumb = 128;
                intent.putExtra("value", keyNumb);
                break;
            case 0x0b:
                keyNumb = 14;
                intent.putExtra("value", keyNumb);
                break;
            case 0x0c:
                keyNumb = 15;
                intent.putExtra("value", keyNumb);
                break;
        }
        mContext.sendBroadcast(intent);
    }


    private void parseSimpleBuickExcelle2015Key(byte[] canbusInfoByteArray) {
        // Only codes 0x54 and 0x53 add a "value" extra. Every other code still sends a bare
        // broadcast.
        int keyNumb = -1;
        Intent intent = new Intent("solvatro_can_keypress");
        switch (canbusInfoByteArray[2]) {
            case 0x54:
                keyNumb = 59;
                intent.putExtra("value", keyNumb);
                break;
            case 0x53:
                keyNumb = 151;
                intent.putExtra("value", keyNumb);
                break;
        }
        mContext.sendBroadcast(intent);
    }

    private void parseSimpleNissanMuranoKey(byte[] canbusInfoByteArray) {
        int keyNumb = -1;
        Intent intent = new Intent("solvatro_can_keypress");
        // Frames that do not start with 0x55 are dropped. Byte 1 selects the frame type: 0x20 for
        // key frames and 0x2F for the second table below.
        if (canbusInfoByteArray[0] != (byte) 0x55) {
            return;
        }
        if (canbusInfoByteArray[1] == (byte) 0x20) {
            // A key frame with a zero status byte is ignored, so only frames with a non-zero
            // status send a key.
            if (canbusInfoByteArray[3] == 0) {
                return;
            }
            switch (canbusInfoByteArray[2]) {
                case (byte) 0x01:
                    keyNumb = 7;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x02:
                    keyNumb = 8;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x03:
                    keyNumb = 45;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x04:
                    keyNumb = 46;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x15:
                    keyNumb = 50;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x09:
                    keyNumb = 14;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x0A:
                    keyNumb = 15;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x16:
                    keyNumb = 49;
                    intent.putExtra("value", keyNumb);
                    break;
                // Codes above 0x7F need the (byte) cast because Java bytes are signed; 0x87
                // arrives as -121.
                case (byte) 0x87:
                    keyNumb = 134;
                    intent.putExtra("value", keyNumb);
                    break;
            }
            mContext.sendBroadcast(intent);
        } else if (canbusInfoByteArray[1] == (byte) 0x2F) {
            // Frames of type 0x2F have no status check, so every such frame is acted on.
            switch (canbusInfoByteArray[2]) {
                case (byte) 0x02:
                    // Band changes send no "value" extra, but the broadcast below still goes out.
                    changeBand(CANBUS_BAND_TYPE.FM1);
                    break;
                case (byte) 0x03:
                    changeBand(CANBUS_BAND_TYPE.FM2);
                    break;
                case (byte) 0x01:
                    keyNumb = 77;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x04:
                    keyNumb = 130;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x05:
                    keyNumb = 59;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x06:
                    keyNumb = 61;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x07:
                    keyNumb = 140;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x08:
                    keyNumb = 141;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x09:
                    keyNumb = 76;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x0a:
                    keyNumb = 139;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x0e:
                    keyNumb = 142;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x11:
                    keyNumb = 14;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x12:
                    keyNumb = 15;
                    intent.putExtra("value", keyNumb);
                    break;

            }
            mContext.sendBroadcast(intent);
        }
    }


//-----------------------------------THRUMPCHI按键-----------------------------------

    /**
     * 解析广汽传祺面板信息
     *
     * @param canbusInfoByteArray
     */
    private void parseThrumpchiRaisePanel(byte[] canbusInfoByteArray) {
        // This uses the same press/release scheme and shared state as parseMazdaHiworldKey: byte 2
        // is the code, byte 3 the status, and the key acts on the 1-to-0 edge.
        keyStatusNow = canbusInfoByteArray[3];
        Log.e("parseThrumpchiRaisePanel", "keyStatusNow=" + keyStatusNow);
        Log.e("parseThrumpchiRaisePanel", "keyStatusRec=" + keyStatusRec);
        Log.e("parseThrumpchiRaisePanel", "mCanbusInfoByteArray[2]=" + canbusInfoByteArray[2]);
        if (keyStatusNow == 0x01) {
            cdmNow = canbusInfoByteArray[2];
        }
        Log.e("parseThrumpchiRaisePanel", "cdmNow=" + cdmNow);
        // act on key release
        if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
            Intent intent = new Intent("solvatro_can_keypress");
            switch (cdmNow) {
                case (byte) 0x01:
                    intent.putExtra("value", 1);
                    break;
                case (byte) 0x02:
                    intent.putExtra("value", 31);
                    break;
                case (byte) 0x03:
                    intent.putExtra("value", 52);
                    break;
                case (byte) 0x04:
                    intent.putExtra("value", 2);
                    break;
                case (byte) 0x05:
                    intent.putExtra("value", 129);
                    break;
                case (byte) 0x06:
                    intent.putExtra("value", 45);
                    break;
                case (byte) 0x07:
                    intent.putExtra("value", 46);
                    break;
                case (byte) 0x08:
                    intent.putExtra("value", 58);
                    break;
                case (byte) 0x09:
                    intent.putExtra("value", 3);
                    break;
                case (byte) 0x0A:
                    intent.putExtra("value", 128);
                    break;
                case (byte) 0x0B:
                    intent.putExtra("value", 30);
                    break;
                case (byte) 0x0C:
                    ServiceUtils.keyReturn();
                    break;
                case (byte) 0x0D:
                case (byte) 0x29:
                    intent.putExtra("value", 14);
                    break;
                case (byte) 0x0E:
                    intent.putExtra("value", 3);
                    break;


                case (byte) 0x10:
                    intent.putExtra("value", 7);
                    break;
                case (byte) 0x11:
                    intent.putExtra("value", 8);
                    break;
                case (byte) 0x12:
                    intent.putExtra("value", 45);
                    break;
                case (byte) 0x13:
                    intent.putExtra("value", 46);
                    break;


                case (byte) 0x21:
                    intent.putExtra("value", 33);
                    break;
                case (byte) 0x22:
                    intent.putExtra("value", 34);
                    break;
                case (byte) 0x23:
                    intent.putExtra("value", 35);
                    break;
                case (byte) 0x24:
                    intent.putExtra("value", 36);
                    break;
                case (byte) 0x25:
                    intent.putExtra("value", 37);
                    break;
                case (byte) 0x26:
                    intent.putExtra("value", 38);
                    break;
                case (byte) 0x27:
                    canbusEnterCarinfo();
                    break;
                case (byte) 0x28:
                    intent.putExtra("value", 75);
                    break;
                case (byte) 0x2A:
                    intent.putExtra("value", 3);
                    break;
            }
            mContext.sendBroadcast(intent);
        }
        keyStatusRec = keyStatusNow;

        // knob keys are forwarded on every press state
        switch (canbusInfoByteArray[2]) {
            case (byte) 0x10:
                canbusKnobContrl("VOLUME", true, canbusInfoByteArray[3]);
                break;
            case (byte) 0x11:
                canbusKnobContrl("VOLUME", false, canbusInfoByteArray[3]);
                break;
            case (byte) 0x12:
                canbusKnobContrl("TUNE", true, canbusInfoByteArray[3]);
                break;
            case (byte) 0x13:
                canbusKnobContrl("TUNE", false, canbusInfoByteArray[3]);
                break;
        }
    }

    /**
     * 解析丰田Simple AD面板信息
     *
     * @param canbusInfoByteArray
     */
    private void parseToyotaSimpleldKey(byte[] canbusInfoByteArray) {
        int keyNumb = -1;
        Intent intent = new Intent("solvatro_can_keypress");
        switch (canbusInfoByteArray[2]) {
            case 0x01:
                // Both AM and FM request the FM media source id; the band itself is then selected
                // by changeBand.
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM, channelManagerDef.SEAT_TYPE.front_seat, null);
                changeBand(CANBUS_BAND_TYPE.AM);
                break;
            case 0x02:
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM, channelManagerDef.SEAT_TYPE.front_seat, null);
                changeBand(CANBUS_BAND_TYPE.FM);
                break;
            case 0x03:
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG, channelManagerDef.SEAT_TYPE.front_seat, null);
                break;
            case 0x04:
                keyNumb = 141;
                intent.putExtra("value", keyNumb);
                break;
            case 0x05:
                keyNumb = 59;
                intent.putExtra("value", keyNumb);
                break;
            case 0x07:
                keyNumb = 140;
                intent.putExtra("value", keyNumb);
                break;
            case 0x08:
                keyNumb = 142;
                intent.putExtra("value", keyNumb);
                break;

            case 0x11:
                keyNumb = 14;
                intent.putExtra("value", keyNumb);
                break;
            case 0x12:
                keyNumb = 15;
                intent.putExtra("value", keyNumb);
                break;
            case 0x13:
                keyNumb = 45;
                intent.putExtra("value", keyNumb);
                break;
            case 0x14:
                keyNumb = 46;
                intent.putExtra("value", keyNumb);
                break;

        }

        mContext.sendBroadcast(intent);
    }

    /**
     * These are band selectors passed to changeBand. Only FM, AM, FM1 and FM2 are used in this
     * class.
     */
    enum CANBUS_BAND_TYPE {
        FM,
        AM,
        ALL,
        FM1,
        FM2,
        FM3,
        AM1,
        AM2;
    }


    /**
     * 根据收音机报的值，调整预设电台，与收音机对齐。。。
     *
     * @param toneValue
     * @throws RemoteException
     */
    private void playPresetChann(int toneValue) throws RemoteException {
        // This is called with the preset value reported by the radio. Outside the FM task the
        // radio activity is started and the preset is not played. A RemoteException from
        // playPresetFreq is caught here, so this body never throws it despite the declared clause.
        if (ServiceUtils.isTheFMTask(mContext)) {
            try {
                if (RadioManager.getRadioManager() != null)
                    RadioManager.getRadioManager().playPresetFreq(toneValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("com.solvatro.intent.action.fm");
            mContext.startActivity(intent);

        }
    }

    private void playRadioFreq(byte first_byte, byte second_byte) {
        // The frequency is pushed only when the FM task is current and a radio manager exists.
        // Otherwise the radio app is opened and these bytes are not applied.
        if (ServiceUtils.isTheFMTask(mContext) && RadioManager.getRadioManager() != null) {
            String freqStr;
            if (isBandFm()) {
                // The two bytes form a little-endian 16-bit value, with first_byte as the low byte
                // and second_byte as the high byte. For FM the raw value is in hundredths, so
                // 0x2A, 0x23 gives 0x232A = 9002, scaled to about 90.02.
                float freqFloat = (int) ((first_byte & 0xff) & 0xff | (((short) (second_byte & 0xff)) << 8) & 0xFF00);
                freqFloat = freqFloat * 0.01f;
                freqStr = freqFloat + "";
            } else {
                // For AM the same 16-bit value is used unscaled, so 0x03, 0x02 gives 0x0203 = 515.
                int freqFloat = (int) ((first_byte & 0xff) & 0xff | (((short) (second_byte & 0xff)) << 8) & 0xFF00);
                freqStr = freqFloat + "";

            }
            try {
                RadioManager.getRadioManager().setCurrentFreq(freqStr);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            jump2RaidoApp();
        }
    }


    private void sendSyncKeyInSyncView(byte canbusInfoByteArray) {

        Intent intent = new Intent();
        intent.setAction("FORD_SYNC_KEY");
        // The extra is a single byte, so receivers must read it as a byte extra under
        // "FORD_SYNC_KEY_VAL".
        intent.putExtra("FORD_SYNC_KEY_VAL", canbusInfoByteArray);
        mContext.sendBroadcast(intent);

    }

    //全景相机可全屏
    private void setCamFullWide(int isEnable) {
        // This writes to Settings.System, so the value persists and is visible to any reader of
        // "canbus_cam_full_wide". isEnable is stored exactly as given; the three setters below
        // follow the same rule with their own keys.
        Settings.System.putInt(mContext.getContentResolver(), "canbus_cam_full_wide", isEnable);
    }

    //全景相机
    private void setCamWide(int isEnable) {
        Settings.System.putInt(mContext.getContentResolver(), "canbus_cam_wide", isEnable);
    }

    //全景相机标准
    private void setCamStandard(int isEnable) {
        Settings.System.putInt(mContext.getContentResolver(), "canbus_cam_standard", isEnable);
    }

    //全景相机俯视
    private void setCamOverlook(int isEnable) {
        Settings.System.putInt(mContext.getContentResolver(), "canbus_cam_overlook", isEnable);
    }
}
