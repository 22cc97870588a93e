/*
 * Extracts an artist name from a reply whose parameters hold a null-terminated UTF-8 string, which
 * ends just before the packet's last byte.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class ReturnIndexedPlayingTrackArtistName extends ExtendedInterfaceLingo {
    /**
     * artist name
     */
    private String mArtistName;

    /**
     * Parses the given iAP1 packet.
     */
    public ReturnIndexedPlayingTrackArtistName(byte[] iap1Packet)
            throws ProtocolDataParserException {
        super(iap1Packet);
    }

    /**
     * 艺术家名
     */
    public String getArtistName() {
        return mArtistName;
    }

    @Override
    protected int parseCommandParam(byte[] msgPacket, int offset) throws ProtocolDataParserException {
        // Only the length of this array matters. It counts the string and terminator, and is added
        // to offset at the end.
        byte[] artistText = new byte[msgPacket.length - offset - 1];

        // Drop the string's terminating null byte
        byte[] name = new byte[artistText.length - 1];
        try {
            // For example, offset 6 in a 12-byte packet leaves 5 bytes. Of these, 4 are decoded as
            // the name, byte 10 is the terminator, and offset ends at 11.
            System.arraycopy(msgPacket, offset, name, 0, name.length);
            mArtistName = new String(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new ProtocolDataParserException(e.getCause());
        }
        offset += artistText.length;
        return offset;
    }
}
