/*
 * Received file transfer data chunk, exposed through getData.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class Data extends FileTransfer {
    private byte[] mData = null;

    public Data(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
        parse(payload);
    }

    public byte[] getData() {
        return mData;
    }

    @Override
    protected void onParameterParse(byte[] playload, int index) throws AccessoryParamException {
        // Copies from index up to but not including the array's final byte; with index 11 and a
        // 20-byte array the chunk is 20 - 11 - 1 = 8 bytes.
        mData = new byte[playload.length - index - 1];
        for (int i = 0; i < mData.length; i++)
            mData[i] = playload[index + i];
    }
}
