/*
 * Base for packets of lingo ID 0x00 with one-byte command IDs, holding the command codes its
 * subclasses use. The no-argument constructor fixes the lingo ID for building, and the byte-array
 * constructor parses through the base class. There, a parsed CMD_ACK with payload length 4
 * switches transaction IDs off for every later packet.
 */
package com.solvatro.midware.iPod.iAP1.lingo;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public abstract class GeneralLingo extends AccessoryLingoes {

    /**
     * The base parser compares against this code to detect acknowledgements sent without a
     * transaction ID.
     */
    public static final byte CMD_ACK = 0x02;
    public static final byte CMD_REQUEST_IPOD_SOFRWARE_VERSION = 0x09;
    public static final byte CMD_RETURN_IPOD_SOFRWARE_VERSION = 0x0a;
    public static final byte CMD_REQUEST_IPOD_MODEL_NUM = 0x0d;
    public static final byte CMD_RETURN_IPOD_MODEL_NUM = 0x0e;
    public static final byte CMD_REQUEST_LINGO_PROTOCOL_VERSION = 0x0f;
    public static final byte CMD_RETURN_LINGO_PROTOCOL_VERSION = 0x10;
    public static final byte CMD_REQUEST_TRANSPORT_MAX_PAYLOAD_SIZE = 0x11;
    public static final byte CMD_RETURN_TRANSPORT_MAX_PAYLOAD_SIZE = 0x12;
    public static final byte CMD_IDENTIFY_DEVICE_LINGOES = 0x13;
    public static final byte CMD_GET_DEV_AUTHENTICATION_INFO = 0x14;
    public static final byte CMD_RET_DEV_AUTHENTICATION_INFO = 0x15;
    public static final byte CMD_ACK_DEV_AUTHENTICATION_INFO = 0x16;
    public static final byte CMD_GET_DEV_AUTHENTICATION_SIGNATURE = 0x17;
    public static final byte CMD_RET_DEV_AUTHENTICATION_SIGNATURE = 0x18;
    public static final byte CMD_ACK_DEV_AUTHENTICATION_STATUS = 0x19;
    public static final byte CMD_GET_ACCESSORY_INFO = 0x27;
    public static final byte CMD_RET_ACCESSORY_INFO = 0x28;
    public static final byte CMD_GET_IPOD_PREFERENCES = 0x29;
    public static final byte CMD_RET_IPOD_PREFERENCES = 0x2a;
    public static final byte CMD_SET_IPOD_PREFERENCES = 0x2b;
    public static final byte CMD_ENTER_EXTENDED_INTERFACE_MODE = 0x05;
    public static final byte CMD_EXIT_EXTENDED_INTERFACE_MODE = 0x06;
    public static final byte CMD_SET_FID_TOKEN_VALUES = 0x39;
    public static final byte CMD_RET_FID_TOKEN_VALUES_ACK = 0x3A;
    public static final byte CMD_START_IDPS = 0x38;
    public static final byte CMD_END_IDPS = 0x3b;
    public static final byte CMD_IDPS_STATUS = 0x3C;
    public static final byte CMD_GET_UI_MODE = 0x35;
    public static final byte CMD_RET_UI_MODE = 0x36;
    public static final byte CMD_SET_UI_MODE = 0x37;
    public static final byte CMD_SET_EVENT_NOTIFICATION = 0x49;
    public static final byte CMD_IPOD_NOTIFICATION = 0x4a;
    public static final byte CMD_GET_IPOD_OPTIONS_FOR_LINGO = 0x4b;
    public static final byte CMD_RET_IPOD_OPTIONS_FOR_LINGO = 0x4c;
    /**
     * Unlike most request and reply pairs here, this reply is not the request code plus one; 0x50,
     * which lies between them, is CMD_CANCEL_COMMAND.
     */
    public static final byte CMD_RET_SUPPORTED_EVENT_NOTIFICATION = 0x51;
    public static final byte CMD_GET_SUPPORTED_EVENT_NOTIFICATION = (byte) 0x4f;
    public static final byte CMD_GET_NOW_PLAYING_APPLICATION_BUNDLE_NAME = 0x65;
    public static final byte CMD_RET_NOW_PLAYING_APPLICATION_BUNDLE_NAME = 0x66;

    public static final byte CMD_CANCEL_COMMAND = 0x50;

    public GeneralLingo() {
        super(AccessoryLingoes.LINGO_ID_GENERAL);
    }

    /**
     * The lingo ID is read from the packet rather than fixed, so nothing here rejects a packet of
     * another lingo.
     */
    public GeneralLingo(byte[] dataBytes) throws ProtocolDataParserException {
        super(dataBytes);
    }
}
