/*
 * Base for packets of lingo ID 0x03 with one-byte command IDs, holding their command codes. One
 * constructor fixes the lingo ID for building, and the other parses a received packet through the
 * base class.
 */
package com.solvatro.midware.iPod.iAP1.lingo;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public abstract class DisplayRemoteLingo extends AccessoryLingoes{

    public static final byte CMD_DISPLAY_REMOTE_ACK = 0x00;
    public static final byte CMD_GET_PLAY_STATUS = 0x0f;
    public static final byte CMD_RET_PLAY_STATUS = 0x10;
    public static final byte CMD_SET_REMOTE_EVENT_NOTIFICATION = 0x08;
    public static final byte CMD_REMOTE_EVENT_NOTIFICATION = 0x09;
    public static final byte CMD_GET_ARTWORK_FORMATS = 0X16;
    public static final byte CMD_RET_ARTWORK_FORMATS = 0X17;


    public DisplayRemoteLingo() {
        super(AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE);
    }

    /**
     * The lingo ID comes from the packet, and nothing here checks that it is 0x03.
     */
    public DisplayRemoteLingo(byte[] packet) throws ProtocolDataParserException {
        super(packet);
    }
}
