/*
 * Success message for a file transfer: one constructor builds it for sending with ID_SUCCESS, and
 * the other reads a received payload through the shared parse path.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

/**
 * 传输成功
 */
public class Success extends FileTransfer {
    public Success(byte fileTransferID) throws AccessoryParamException {
        super(fileTransferID, FileTransfer.ID_SUCCESS);
    }

    public Success(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
        parse(payload);
    }
}
