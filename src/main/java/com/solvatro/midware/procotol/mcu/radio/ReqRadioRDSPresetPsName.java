/*
 * Requests one preset's PS name from the MCU with MCU_RADIO_INFO_0F by sending the preset index,
 * then decodes the asynchronous reply. parseResponse fills the Bundle only when the reply's first
 * byte is 4, using the same layout as the type 4 branch of ReqRadioPresetList. Any other type
 * yields an empty Bundle.
 */
package com.solvatro.midware.procotol.mcu.radio;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midware.radio.FMUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.nio.charset.Charset;

public class ReqRadioRDSPresetPsName extends ReqAsyncHandler {

    private static final int LEN_EBU_HEADER = 11;
    /**
     * Log lines from this class are tagged with ReqRadioPresetList's simple name.
     */
    private String TAG = ReqRadioPresetList.class.getSimpleName();

    /**
     * get preset ps name; the return type byte is fixed as 4
     *
     * @param index index of preset list
     * @param msgNotifier notifier of the response
     */
    protected void getRadioPresetPresetPsName(int index, MsgNotifier msgNotifier) {
        this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_RADIO_INFO_0F, 2);
        this.writeParaData((byte) 4);
        // The index is cast to a byte, so only its low 8 bits reach the MCU.
        this.writeParaData((byte) index);
        sendRequest(msgNotifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msg) {
        byte[] data = msg.getParaData();

        int returnType = data[0];
        Bundle result = new Bundle();
        if (returnType == 4) {
            result.putInt("mreturnType", returnType);
            int presetPSNameIndex = data[1];
            // if this is not a preset ps name, although data bytes all zero will be received.
            boolean isValidPSNameBytes = false;
            // The name counts as present only if a byte in data[2]..data[9] is nonzero. This loop
            // runs outside the try, so a payload shorter than 10 bytes throws to the caller.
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
                    // A reply of exactly 11 bytes carries its EBU header in data[10]. Any other
                    // length is decoded as eight default-charset bytes, and failures inside the
                    // try leave an empty string.
                    if (data.length == LEN_EBU_HEADER) {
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
