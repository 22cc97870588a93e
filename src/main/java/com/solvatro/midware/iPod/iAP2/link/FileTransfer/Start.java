/*
 * Start message built for sending: only the given transfer ID and ID_START, with no parameter
 * bytes.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

/**
 * 开始文件传输
 */
public class Start extends FileTransfer {
    public Start(byte fileTransferID) throws AccessoryParamException {
        super(fileTransferID, FileTransfer.ID_START);
    }
}
