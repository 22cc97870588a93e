/*
 * Cancel message for a file transfer: one constructor builds it for sending with ID_CANCEL, and
 * the other reads a received payload through the shared parse path.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

/**
 * 取消文件传输
 */
public class Cancel extends FileTransfer {
    public Cancel(byte fileTransferID) throws AccessoryParamException {
        super(fileTransferID, FileTransfer.ID_CANCEL);
    }

    public Cancel(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
        parse(payload);
    }
}
