/*
 * Registers a handler for MCU debug indications and turns each one into a Bundle holding the raw
 * values.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public final class RptMCU_DEBUG_IND extends ReportHandler {
    private RptMCU_DEBUG_IND() {
    }

    protected static void registMsgNotifier(MsgNotifier notifier) {
        // A fresh instance is registered on every call, so calling this twice adds two handlers.
        new RptMCU_DEBUG_IND().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_DEBUG_IND_9C, notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        int[] datas = response.getParaDataIntArray();

        Bundle b = new Bundle();
        b.putIntArray("result", datas);
        // Type 2 carries a big-endian 16-bit count. For values 1 and 0x2C, (1 << 8) | 44 gives
        // 300.
        if (datas[0] == 2) {
            b.putInt("count", (((datas[1] << 8) | datas[2])));
        }

        return b;
    }
}
