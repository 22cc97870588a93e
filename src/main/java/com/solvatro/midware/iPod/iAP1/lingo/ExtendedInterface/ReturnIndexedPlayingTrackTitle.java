/*
 * Extracts a track title from a reply whose parameters are a null-terminated UTF-8 string,
 * followed by one final packet byte.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class ReturnIndexedPlayingTrackTitle extends ExtendedInterfaceLingo {
    /**
     * track title
     */
    private String mTrackTitle;

    /**
     * Parses the given iAP1 packet.
     */
    public ReturnIndexedPlayingTrackTitle(byte[] iap1Packet)
            throws ProtocolDataParserException {
        super(iap1Packet);
    }

    /**
     * Title
     */
    public String getTrackTitle() {
        return mTrackTitle;
    }

    @Override
    protected int parseCommandParam(byte[] msgPacket, int offset) throws ProtocolDataParserException {
        // This array serves only as a length. That length is the string and its terminator, so
        // offset finishes on the packet's final byte.
        byte[] trackTitleText = new byte[msgPacket.length - offset - 1];

        // Drop the string's terminating null byte
        byte[] name = new byte[trackTitleText.length - 1];

        try {
            // For example, offset 6 in a 16-byte packet gives 9 bytes. The first 8 become the
            // title and 15 is returned. A lone terminator yields an empty title.
            System.arraycopy(msgPacket, offset, name, 0, name.length);
            mTrackTitle = new String(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new ProtocolDataParserException(e.getCause());
        }
        offset += trackTitleText.length;
        return offset;
    }
}
