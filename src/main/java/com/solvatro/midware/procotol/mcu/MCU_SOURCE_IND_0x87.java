/*
 * Decodes MCU source-change indications (MCU_SOURCE_IND_87) into a Bundle. Unlike a singleton,
 * each registMsgNotifier call creates a separate handler instance and registers the notifier with
 * it.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public final class MCU_SOURCE_IND_0x87 extends ReportHandler {
    private final String TAG = getClass().getName();

    private MCU_SOURCE_IND_0x87() {
    }

    protected static void registMsgNotifier(MsgNotifier notifier) {
        MCU_SOURCE_IND_0x87 RepMCUSourceChange = new MCU_SOURCE_IND_0x87();
        RepMCUSourceChange.addReportHandler(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_SOURCE_IND_87, notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase msgEntity) {
        SolvatroLog.i(TAG, "0x87");
        Bundle data = new Bundle();
        // Always returns a Bundle, which is empty when there is no parameter data or when the
        // check below does not match.
        if (msgEntity.getParaData() == null) {
            return data;
        }
        // "sourceID" is set to the MPEG source name only when byte 0 is 0x01 and byte 2 is 0x00;
        // byte 1 is not examined, and the data needs at least three bytes.
        if ((msgEntity.getParaData()[0] == 0x01) && (msgEntity.getParaData()[2] == 0x00)) {
            data.putString("sourceID", channelManagerDef.MEDIA_SOURCE_ID.MPEG.toString());
        }
        return data;
    }
}
