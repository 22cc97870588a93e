/*
 * Decodes the first byte of the MCU's steering-wheel key indication into a lock flag (bit 7) and a
 * key ID (bits 0 to 6), through one lazily created shared instance.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public final class RptSwcInd extends ReportHandler {
    private static RptSwcInd mRptSwcInd = null;

    private RptSwcInd() {
    }

    private static RptSwcInd getInstance() {
        synchronized (RptSwcInd.class) {
            if (mRptSwcInd == null) {
                mRptSwcInd = new RptSwcInd();
            }
            return mRptSwcInd;
        }
    }

    /**
     * Adding 256 turns a negative byte into its unsigned value, and the shift binds tighter than
     * the mask. For b = 0x85 (-123) the sum is 133, so 133 >> 7 & 1 = 1 and 133 & 0x7F = 5. bit +
     * len must stay at or below 8, or the added bit 8 leaks into the result for non-negative
     * bytes.
     */
    private int getIntFromByteWithBit(byte b, int bit, int len) {
        return (b + 256) >> bit & ((1 << len) - 1);
    }

    protected static void registMsgNotifier(MsgNotifier notifier) {
        getInstance().addReportHandler(
                Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_SWC_IND_A5, // 32-车辆方向盘按键
                notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        byte[] data = response.getParaData();
        if (data == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("Lock", getIntFromByteWithBit(data[0], 7, 1) == 1);
        bundle.putInt("KeyID", getIntFromByteWithBit(data[0], 0, 7));
        return bundle;
    }
}
