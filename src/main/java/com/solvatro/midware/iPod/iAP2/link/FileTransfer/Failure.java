/*
 * Failure message for a file transfer: one constructor builds it for sending with ID_FAILURE, and
 * the other reads a received payload through the shared parse path.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

/**
 * 传输失败
 */
public class Failure extends FileTransfer {
    public Failure(byte fileTransferID) throws AccessoryParamException {
        super(fileTransferID, FileTransfer.ID_FAILURE);
    }

    public Failure(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
        parse(payload);
    }
}
