/*
 * Received file transfer data chunk, exposed through getFirstAndOnlyData and parsed exactly as
 * Data, FirstData and LastData are.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class FirstAndOnlyData extends FileTransfer {
    private byte[] mFirstAndOnlyData = null;

    public FirstAndOnlyData(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
        parse(payload);
    }

    public byte[] getFirstAndOnlyData() {
        return mFirstAndOnlyData;
    }


    @Override
    protected void onParameterParse(byte[] playload, int index) throws AccessoryParamException {
        // Copies from index up to but not including the array's final byte, so index 11 with a
        // 12-byte array yields an empty chunk.
        mFirstAndOnlyData = new byte[playload.length - index - 1];
        for (int i = 0; i < mFirstAndOnlyData.length; i++)
            mFirstAndOnlyData[i] = playload[index + i];
    }
}
