/*
 * Received file transfer data chunk, exposed through getLastData and parsed exactly as Data and
 * FirstData are.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class LastData extends FileTransfer {
    private byte[] mLastData = null;

    public LastData(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
        parse(payload);
    }

    public byte[] getLastData() {
        return mLastData;
    }


    @Override
    protected void onParameterParse(byte[] playload, int index) throws AccessoryParamException {
        // Copies from index up to but not including the array's final byte; index 11 with a
        // 16-byte array yields 4 bytes.
        mLastData = new byte[playload.length - index - 1];
        for (int i = 0; i < mLastData.length; i++)
            mLastData[i] = playload[index + i];
    }
}
