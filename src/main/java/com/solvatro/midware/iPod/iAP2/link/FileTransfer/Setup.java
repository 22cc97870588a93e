/*
 * Setup message of a file transfer, parsed from a received payload to obtain the total file size,
 * which stays 0 until parsing sets it.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * 文件传输的设置消息，携带文件大小
 */
public class Setup extends FileTransfer {
    public Setup(byte[] payload) throws ProtocolDataParserException, AccessoryParamException {
        parse(payload);
    }

    private long mFileSizeByte = 0;

    /**
     * 返回所传输文件的大小（字节）
     */
    public long getFileSizeByte() {
        return mFileSizeByte;
    }

    @Override
    protected byte[] getParameter() {
        // Serialized with this, an instance carries only the two header bytes.
        return null;
    }

    @Override
    protected void onParameterParse(byte[] playload, int index) throws AccessoryParamException {
        // Takes the eight bytes starting at index, in order, and combines them with
        // CommonTools.byteToLong; fewer than eight bytes there throws
        // ArrayIndexOutOfBoundsException.
        mFileSizeByte = CommonTools.byteToLong(playload[index], playload[index + 1], playload[index + 2], playload[index + 3], playload[index + 4],
                playload[index + 5], playload[index + 6], playload[index + 7]);
    }

}
