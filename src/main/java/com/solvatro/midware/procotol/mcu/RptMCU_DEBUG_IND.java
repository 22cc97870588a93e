/*
 * Registers a handler for the MCU debug indication and turns its payload into a Bundle that holds
 * the whole int array under "result".
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public final class RptMCU_DEBUG_IND extends ReportHandler
{
    private RptMCU_DEBUG_IND() {}

    protected static void registMsgNotifier(MsgNotifier msgNotifier)
    {
        // Each call registers a fresh instance for this message ID and the given notifier.
        new RptMCU_DEBUG_IND().addReportHandler(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_DEBUG_IND_9C, msgNotifier);
    }

    public Bundle parseResponse(MessageBase msgBase)
    {
        int[] _paraData;
        Bundle _outDataBundle;

        _paraData = msgBase.getParaDataIntArray();
        _outDataBundle = new Bundle();

        _outDataBundle.putIntArray("result", _paraData);

        // When the first value is 2, the next two values form a big-endian 16-bit count; for
        // example, 0x01 and 0x2C give 256 + 44 = 300. A payload shorter than three values throws
        // here.
        if (_paraData[0] == 2)
        {
            _outDataBundle.putInt("count", (_paraData[1] << 8) | _paraData[2]);
        }

        return _outDataBundle;
    }
}
