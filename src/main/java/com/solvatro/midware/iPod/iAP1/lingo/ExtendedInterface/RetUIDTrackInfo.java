/*
 * Splits a reply into an 8-byte unique track identifier and a track-information block, and passes
 * the block to TrackInformation for decoding. getTrackInformation returns that result once the
 * inherited constructor has run parseCommandParam.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.TrackInformation;

public class RetUIDTrackInfo extends ExtendedInterfaceLingo {
    /**
     * mUID:Unique track identifier
     */
    private byte[] mUID;

    /**
     * mTrackInformation:PlayingTrackInformation data
     */
    private TrackInformation mTrackInformation;

    /**
     * Parses the given iAP1 packet.
     */
    public RetUIDTrackInfo(byte[] iap1Packet)
            throws ProtocolDataParserException {
        super(iap1Packet);
    }
    
    /**
     * {@link TrackInformation} built from the bytes after the 8-byte UID.
     */
    public TrackInformation getTrackInformation() {
        return mTrackInformation;
    }

    @Override
    protected int parseCommandParam(byte[] iap1Packet, int offset) throws ProtocolDataParserException {
        byte[] dGet8bytesUID = new byte[8];
        mUID = dGet8bytesUID;

        System.arraycopy(iap1Packet, offset, dGet8bytesUID, 0, dGet8bytesUID.length);
        offset += 8;

        // This holds everything after the UID except the packet's final byte. For example, length
        // 30 with the UID at 6..13 leaves 30 - 14 - 1 = 15 bytes for TrackInformation.
        byte[] msg_idName = new byte[iap1Packet.length - offset - 1];

        System.arraycopy(iap1Packet, offset, msg_idName, 0, msg_idName.length);
        offset += msg_idName.length;

        mTrackInformation = new TrackInformation(msg_idName);
        return offset;
    }
}
