/*
 * Pause message for a file transfer: one constructor builds it for sending with ID_PAUSE, and the
 * other reads a received payload through the shared parse path.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

/**
 * 暂停文件传输
 */
public class Pause extends FileTransfer {
    public Pause(byte fileTransferID) throws AccessoryParamException {
        super(fileTransferID, FileTransfer.ID_PAUSE);
    }

    public Pause(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
        parse(payload);
    }
}
