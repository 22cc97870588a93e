/*
 * Extracts an album name from a reply whose parameters are a null-terminated UTF-8 string followed
 * by the packet's last byte.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class ReturnIndexedPlayingTrackAlbumName extends ExtendedInterfaceLingo {
    /**
     * album name
     */
    private String mAlbumName;

    /**
     * Parses the given iAP1 packet.
     */
    public ReturnIndexedPlayingTrackAlbumName(byte[] iap1Packet)
            throws ProtocolDataParserException {
        super(iap1Packet);
    }

    /**
     * 专辑名
     */
    public String getAlbumName() {
        return mAlbumName;
    }

    @Override
    protected int parseCommandParam(byte[] msgPacket, int offset) throws ProtocolDataParserException {
        // Only this array's length is used. It spans the string and its terminator, so adding it
        // moves offset onto the packet's final byte.
        byte[] albumText = new byte[msgPacket.length - offset - 1];

        // Drop the string's terminating null byte
        byte[] name = new byte[albumText.length - 1];
        try {
            // A reply carrying only the terminator yields an empty album name. With no bytes at
            // all, the name size becomes -1 and NegativeArraySizeException is thrown.
            System.arraycopy(msgPacket, offset, name, 0, name.length);
            mAlbumName = new String(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new ProtocolDataParserException(e.getCause());
        }
        offset += albumText.length;
        return offset;
    }
}
