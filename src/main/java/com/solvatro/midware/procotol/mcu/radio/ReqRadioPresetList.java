/*
 * Asks the MCU for radio information with MCU_RADIO_INFO_0F and decodes the asynchronous reply
 * into a Bundle. getRadioPresetList sends one type byte and passes the notifier to sendRequest.
 * parseResponse reads the type back from the first payload byte and sets mreturnType with keys for
 * basic tuner state (0), the raw preset list (1), the PS name (2), radio text (3) or a preset's PS
 * name (4). Any other type returns an empty Bundle. The EBU_HEADER field carries state from a type
 * 2 reply into later type 3 replies.
 */
package com.solvatro.midware.procotol.mcu.radio;

import android.os.Bundle;
import android.os.RemoteException;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midware.radio.FMUtils;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.nio.charset.Charset;
import java.util.Locale;

public class ReqRadioPresetList extends ReqAsyncHandler {

    /**
     * Holds the EBU header byte from the last type 2 reply, and type 3 replies reuse it. Radio
     * text parsed before any PS name, or after a short PS reply reset the field to 0, is decoded
     * with the default charset.
     */
    private int EBU_HEADER = 0x00;
    private static final int LEN_EBU_HEADER = 11;
    private String TAG = ReqRadioPresetList.class.getSimpleName();

    /**
     * Extracts length bits starting at offset. Adding 0x100 turns a negative byte into its
     * unsigned value, and the mask drops the extra bit 8 while offset plus length stays within 8.
     * For example, (byte)0x90 is -112, adding 256 gives 144, shifting right by 4 gives 9, and
     * masking with 1 gives 1.
     */
    private int getIntFromByteWithBit(byte value, int offset, int length) {
        return (((value + 0x100) >> offset) & ((1 << length) - 1));
    }

    protected void getRadioPresetList(int type, MsgNotifier msgNotifier) {
        this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_RADIO_INFO_0F, 1);
        this.writeParaData((byte) type);
        sendRequest(msgNotifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msg) {
        byte[] data = msg.getParaData();

        int returnType = data[0];
        Bundle result = new Bundle();
        if (returnType == 0) {// 0 为radio基本参数
            int mCurrentBand = data[1];// 当前波段
            result.putInt("mreturnType", 0);
            result.putInt("mCurrentBand", mCurrentBand);//data[1] 当前波段
            result.putInt("mPresetIndex", data[2]);// 当前预置台

            // The frequency is little-endian over data[3] (low byte) and data[4] (high byte), each
            // widened to 0..255. For example, 0x2E and 0x22 give 46 + 34*256 = 8750.
            int mCurrentFreq = (data[3] < 0 ? data[3] + 0x100 : data[3]) + 0x100 * (data[4] < 0 ? data[4] + 0x100 : data[4]);// 当前频率
            String newFreq = "";
            // Bands below 3 are shown divided by 100. Areas 3 and 5 get two decimals (8750 gives
            // 87.50), and other areas get Float.toString (87.5). If reading the area throws,
            // mCurrentFreq is stored as an empty string.
            if (data[1] < 3) {
                try {
                    if (3 == SettingManager.getInstance().getCurrentArea() || 5 == SettingManager.getInstance().getCurrentArea()) {
                        newFreq = String.format(Locale.ENGLISH, "%.2f", ((float) mCurrentFreq) / 100);
                    } else {
                        float actualFreq = (float) mCurrentFreq / 100;
                        newFreq = String.valueOf(actualFreq);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                // Other bands keep the raw value with no decimals, so 531 gives 531.
                newFreq = String.format(Locale.ENGLISH, "%.0f", ((float) mCurrentFreq));
            }
            result.putString("mCurrentFreq", newFreq);

            // Each flag below is one bit read with getIntFromByteWithBit, so every value is 0 or
            // 1. data[5] is not read.
            result.putInt("mSeekUpStatus", getIntFromByteWithBit(data[6], 0, 1));// bit0
            result.putInt("mSeekDownStatus", getIntFromByteWithBit(data[6], 1, 1));// bit1
            result.putInt("mPreviewScan", getIntFromByteWithBit(data[6], 2, 1));
            result.putInt("mSearchStatus", getIntFromByteWithBit(data[6], 3, 1));// bit3
            result.putInt("mStereo", getIntFromByteWithBit(data[6], 4, 1));// bit4
            result.putInt("mLocal", getIntFromByteWithBit(data[6], 5, 1));// bit5
            result.putInt("mForceMono", getIntFromByteWithBit(data[6], 6, 1));// bit6

            SolvatroLog.d("xxxxx", "bundle.putInt:" + data[6]);

            result.putInt("mRds_AF_OnOff", getIntFromByteWithBit(data[7], 0, 1));
            result.putInt("mRds_TA_OnOff", getIntFromByteWithBit(data[7], 3, 1));
            result.putInt("mRds_Type_OnOff", getIntFromByteWithBit(data[7], 5, 1));
            result.putInt("mRds_TA_Arrived", getIntFromByteWithBit(data[7], 1, 1));
            result.putInt("mRds_TP_info", getIntFromByteWithBit(data[7], 7, 1));
            result.putInt("mCurrent_station", getIntFromByteWithBit(data[7], 4, 1));
            result.putInt("mRds_EWS_Arrived", getIntFromByteWithBit(data[7], 6, 1));


            result.putInt("mRds_OnOff", getIntFromByteWithBit(data[8], 4, 1));
            result.putInt("mRds_CT_OnOff", getIntFromByteWithBit(data[8], 5, 1));
            result.putInt("mRds_EON_OnOff", getIntFromByteWithBit(data[8], 6, 1));
            result.putInt("mRds_Pty_Search_OnOff", getIntFromByteWithBit(data[8], 2, 1));


            result.putInt("mRds_EON_Arrived", getIntFromByteWithBit(data[9], 1, 1));
            result.putInt("mRds_Ps_OnOff", getIntFromByteWithBit(data[9], 0, 1));
            result.putInt("mRds_Rt_OnOff", getIntFromByteWithBit(data[9], 2, 1));
        }
        if (returnType == 1) {//return预置台列表
            result.putInt("mreturnType", 1);
            // The whole payload is stored, including the type byte at index 0, so readers must
            // skip that byte.
            result.putByteArray("mPresetList", data);
        }

        if (returnType == 2) {//return PS名称
            result.putInt("mreturnType", 2);
            // A reply longer than 11 bytes carries an EBU header in its last byte. Otherwise the
            // header is cleared to 0 and the nine name bytes data[1]..data[9] are decoded with the
            // default charset. Either way the block reads data[10], so the payload must hold at
            // least 11 bytes.
            if (data.length <= LEN_EBU_HEADER) {
                EBU_HEADER = 0;
            } else {
                EBU_HEADER = data[data.length - 1];
            }
            int[] byte2int = new int[9];
            for (int i = 0; i < byte2int.length; i++) {
                byte2int[i] = data[i + 1];
            }

            String rdsPsName;
            if (EBU_HEADER != 0) {
                rdsPsName = FMUtils.changeToEBUCodeString(byte2int, EBU_HEADER).trim();
            } else {
                rdsPsName = new String(data, 1, 9, Charset.defaultCharset()).trim();
            }

            SolvatroLog.d(TAG, "sw-ap007 PS name:" + rdsPsName);
            result.putString("mPSName", rdsPsName);
            result.putString("mPTYTypeInfo", Integer.toString(data[10]));
        }

        //return RT名称
        if (returnType == 3) {//65是长度
            result.putInt("mreturnType", 3);
            SolvatroLog.d(TAG, "rtname length " + data.length);
            // Radio text fills the 65 bytes data[1]..data[65], so the payload must hold at least
            // 66 bytes. The header comes from the last type 2 reply, not from this one.
            int[] byte2int = new int[65];
            for (int i = 0; i < byte2int.length; i++) {
                byte2int[i] = data[i + 1];
            }
            String rdsRTName;
            if (EBU_HEADER != 0) {
                rdsRTName = FMUtils.changeToEBUCodeString(byte2int, EBU_HEADER).trim();
            } else {
                rdsRTName = new String(data, 1, 65, Charset.defaultCharset()).trim();
            }
            result.putString("mRTName", rdsRTName);
        }
        //return预置台PS名称
        if (returnType == 4) {

            result.putInt("mreturnType", returnType);
            int presetPSNameIndex = data[1];
            // if this is not a preset ps name, although data bytes all zero will be received.
            boolean isValidPSNameBytes = false;
            // The name counts as present if any byte in data[2]..data[9] is nonzero. An all-zero
            // name leaves the string empty.
            for (int i = 2; i < 10; i++) {
                if (data[i] != 0) {
                    isValidPSNameBytes = true;
                }
            }
            int[] byte2int = new int[8];
            for (int i = 0; i < byte2int.length; i++) {
                byte2int[i] = data[i + 2];
            }
            String presetPSNameStr = "";
            try {
                if (isValidPSNameBytes) {
                    // A reply of exactly 11 bytes uses data[10] as the EBU header. Other lengths
                    // decode eight bytes with the default charset. Exceptions inside the try are
                    // logged and leave the string empty.
                    if (data.length == 11) {
                        presetPSNameStr = FMUtils.changeToEBUCodeString(byte2int, data[data.length - 1]);
                    } else {
                        presetPSNameStr = new String(data, 2, 8, Charset.defaultCharset());
                    }
                } else {
                    SolvatroLog.w(TAG, "[sw-ap007]presetPSName is invalid!");
                }

            } catch (Exception e) {
                SolvatroLog.w(TAG, "parse preset ps name failed!");
            }

            result.putInt("KEY_PRESET_PS_NAME_INDEX", presetPSNameIndex);
            result.putString("KEY_PRESET_PS_NAME_STRING", presetPSNameStr);

        }
        return result;
    }
}
