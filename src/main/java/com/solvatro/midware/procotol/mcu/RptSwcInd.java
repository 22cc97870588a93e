/*
 * Keeps one shared handler for the steering-wheel key indication. It decodes the first payload
 * byte into a lock flag from bit 7 and a key ID from bits 0 to 6. A null payload gives null.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public final class RptSwcInd
        extends ReportHandler
{
    private static RptSwcInd mRptSwcInd;

    private RptSwcInd() {}

    private static RptSwcInd getInstance()
    {
        synchronized (RptSwcInd.class)
        {
            if (mRptSwcInd == null) {
                mRptSwcInd = new RptSwcInd();
            }
            return mRptSwcInd;
        }
    }

    /**
     * Adding 256 makes a negative byte unsigned; the sum is then shifted right by start and masked
     * to the low bits. For example, 0x85 (-123) becomes 133: 133 >> 7 & 1 = 1, and 133 & 0x7F = 5.
     * For a positive byte, the added bit 8 falls outside the mask as long as start + bits is at
     * most 8.
     */
    private int getIntFromByteWithBit(byte num, int start, int bits)
    {
        return (num + 256 >> start) & (1 << bits) - 1;
    }

    protected static void registMsgNotifier(MsgNotifier msgNotifier)
    {
        getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_SWC_IND_A5, msgNotifier);
    }

    public Bundle parseResponse(MessageBase msgBase)
    {
        byte[] _outDataBytes = msgBase.getParaData();
        if (_outDataBytes == null) {
            return null;
        }
        Bundle _outDataBundle = new Bundle();

        // Bit 7 decides Lock and the low seven bits give KeyID, so KeyID ranges from 0 to 127; an
        // empty payload throws here.
        _outDataBundle.putBoolean("Lock", getIntFromByteWithBit(_outDataBytes[0], 7, 1) == 1);
        _outDataBundle.putInt("KeyID", getIntFromByteWithBit(_outDataBytes[0], 0, 7));

        return _outDataBundle;
    }
}
