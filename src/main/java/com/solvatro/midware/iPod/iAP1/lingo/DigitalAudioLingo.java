/*
 * Base for packets of lingo ID 0x0A with one-byte command IDs. The no-argument constructor fixes
 * that lingo ID for building, while the byte-array constructor takes the lingo ID from the parsed
 * packet.
 */
package com.solvatro.midware.iPod.iAP1.lingo;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public abstract class DigitalAudioLingo extends AccessoryLingoes{

    public static final byte CMD_ACC_ACK = 0x00;
    public static final byte CMD_IPOD_ACK = 0x01;
    public static final byte CMD_GET_ACC_SAMPLE_RATE_CAPS = 0x02;
    public static final byte CMD_RET_ACC_SAMPLE_RATE_CAPS = 0x03;
    public static final byte CMD_TRACK_NEW_AUDIO_ATTRIBUTES = 0x04;
    public static final byte CMD_SET_VIDEO_DELAY = 0x05;

    public DigitalAudioLingo() {
        super(AccessoryLingoes.LINGO_ID_DIGITAL_AUDIO);
    }

    public DigitalAudioLingo(byte[] packet) throws ProtocolDataParserException {
        super(packet);
    }

}
