/*
 * Base for packets of lingo ID 0x02 with one-byte command IDs. One constructor fixes that lingo ID
 * for building, and the other parses a received packet through the base class.
 */
package com.solvatro.midware.iPod.iAP1.lingo;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public abstract class SimpleRemoteLingo extends AccessoryLingoes{

    public static final byte CMD_IPOD_ACK = 0x01;

    public static final byte CMD_IPOD_HID_REPORT = 0x10;
    public static final byte CMD_REGISTER_DESCRIPTOR = 0x0f;
    public static final byte CMD_ACCESSORY_HID_REPORT = 0x11;
    public static final byte CMD_UNREGISTER_DESCRIPTOR = 0x12;

    public SimpleRemoteLingo() {
        super(AccessoryLingoes.LINGO_ID_SIMPLE_REMOTE);
    }

    public SimpleRemoteLingo(byte[] packet) throws ProtocolDataParserException {
        super(packet);
    }

}
