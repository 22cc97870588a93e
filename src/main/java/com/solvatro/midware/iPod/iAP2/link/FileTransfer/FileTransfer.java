/*
 * Shared framing for file transfer link packets: a one-byte transfer ID and a one-byte message ID,
 * followed by optional parameter bytes. Outgoing packets use the two-argument constructor, and
 * getParameterData serializes them by asking the subclass's getParameter for the parameter bytes.
 * Incoming packets go through parse, which calls onPayloadParse. That method reads both header
 * bytes and hands the rest to the subclass's onParameterParse.
 */
package com.solvatro.midware.iPod.iAP2.link.FileTransfer;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP2.Record;
import com.solvatro.midware.iPod.iAP2.link.LinkPacket;

/**
 * 文件传输链路数据包的基类：负载由文件传输ID、消息ID和参数组成
 */
public class FileTransfer extends LinkPacket {
    public static final byte ID_FIRST_DATA = (byte) 0x80;
    /**
     * Equal to ID_FIRST_DATA | ID_LAST_DATA, so both flag bits are set.
     */
    public static final byte ID_FIRST_AND_ONLY_DATA = (byte) 0xC0;
    public static final byte ID_LAST_DATA = (byte) 0x40;
    public static final byte ID_DATA = (byte) 0x00;

    public static final byte ID_START = (byte) 0x01;
    public static final byte ID_CANCEL = (byte) 0x02;
    public static final byte ID_PAUSE = (byte) 0x03;

    public static final byte ID_SET_UP = (byte) 0x04;
    public static final byte ID_SUCCESS = (byte) 0x05;
    public static final byte ID_FAILURE = (byte) 0x06;


    private byte mFileTransferID;
    private byte mMessageID;
    private static final int FT_MSG_HEAD_LENGTH = 1 + 1;

    /**
     * Used by subclasses that parse; both IDs stay 0 until onPayloadParse runs, and no session
     * identifier is set here.
     */
    public FileTransfer() throws AccessoryParamException {
    }

    public FileTransfer(byte fileTransferID, byte messageID) throws AccessoryParamException {
        // The session identifier comes from the shared Record instance, so every outgoing packet
        // takes whatever value it holds at construction time.
        setSessionIdentifier(Record.instance().getFileTransferID());
        this.mFileTransferID = fileTransferID;
        this.mMessageID = messageID;
    }

    /**
     * Reads the byte after the transfer ID at begin, which lets a caller see the message type
     * without constructing an object.
     */
    public static final byte parseMessageID(byte[] data, int begin) {
        return data[begin + 1];
    }

    public byte getFileTransferID() {
        return this.mFileTransferID;
    }

    public byte getMessageID() {
        return this.mMessageID;
    }

    protected byte[] getParameter() {
        return null;
    }

    @Override
    protected final byte[] getParameterData() {
        byte[] parameter = getParameter();
        // Header plus parameter: a null parameter gives the 2-byte array [transferID, messageID],
        // and a 3-byte parameter gives 5 bytes.
        byte[] data = new byte[FT_MSG_HEAD_LENGTH + (parameter == null ? 0 : parameter.length)];
        data[0] = this.mFileTransferID;
        data[1] = this.mMessageID;
        if (parameter != null)
            for (int i = 0; i < parameter.length; i++)
                data[i + FT_MSG_HEAD_LENGTH] = parameter[i];

        return data;
    }

    protected void onParameterParse(byte[] playload, int index) throws AccessoryParamException {
    }

    @Override
    protected final void onPayloadParse(byte[] playload) throws AccessoryParamException, ProtocolDataParserException {
        // Offsets are fixed: transfer ID at 9, message ID at 10, parameters from 11, and a shorter
        // array throws ArrayIndexOutOfBoundsException; because this method is final, subclasses
        // customize only onParameterParse.
        this.mFileTransferID = playload[9];
        this.mMessageID = playload[10];
        onParameterParse(playload, 11);
    }
}
