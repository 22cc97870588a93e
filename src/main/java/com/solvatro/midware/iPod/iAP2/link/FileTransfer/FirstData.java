/*
 * Received file transfer data chunk, exposed through getFirstData and parsed exactly as Data and
 * LastData are.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class FirstData extends FileTransfer {
    private byte[] mFirstData = null;

    public FirstData(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
        parse(payload);
    }

    public byte[] getFirstData() {
        return mFirstData;
    }


    @Override
    protected void onParameterParse(byte[] playload, int index) throws AccessoryParamException {
        // Copies from index up to but not including the array's final byte; index 11 with a
        // 15-byte array yields 3 bytes.
        mFirstData = new byte[playload.length - index - 1];
        for (int i = 0; i < mFirstData.length; i++)
            mFirstData[i] = playload[index + i];
    }
}
