/*
 * Builds the request for the artwork times of one track, given a format and a range of artwork
 * entries set by a start index and a count. The constructor records command ID 76 and all five
 * values, then calls calcSpecialField once every field is set. getCommandParam packs the fields
 * into a block whose length depends on the identifier.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class GetArtworkTimes extends ExtendedInterfaceLingo {
    private short mArtworkCount;
    private short mArtworkIndex;
    private short mFormatID;
    private byte[] mTrackIdentifier;
    private byte mTrackIdentifierType;

    public GetArtworkTimes(byte trackIdentifierType, byte[] trackIdentifier, short formatId, short artworkIndex, short artworkCount) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 76);
        this.mTrackIdentifierType = trackIdentifierType;
        // Stored by reference, so later changes to the caller's array change the encoded
        // identifier.
        this.mTrackIdentifier = trackIdentifier;
        this.mFormatID = formatId;
        this.mArtworkIndex = artworkIndex;
        this.mArtworkCount = artworkCount;
        calcSpecialField();
    }

    // Layout: identifier type, identifier bytes, format ID, artwork index, artwork count (2 bytes each).
    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // The size is one type byte, the identifier, and three two-byte fields. Example: an 8-byte
        // identifier gives 15 bytes: type at 0, identifier at 1–8, format at 9–10, index at 11–12,
        // count at 13–14. A null identifier throws NullPointerException here.
        byte[] param = new byte[(this.mTrackIdentifier.length + 7)];
        param[0] = this.mTrackIdentifierType;
        int index = 0;
        // Shifts each identifier byte one place right to make room for the type byte at index 0.
        while (true) {
            byte[] trackIdentifier = this.mTrackIdentifier;
            if (index >= trackIdentifier.length) {
                break;
            }
            int next = index + 1;
            param[next] = trackIdentifier[index];
            index = next;
        }
        byte[] formatIdBytes = CommonTools.shortToByteArray(this.mFormatID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte[] trackIdentifier = this.mTrackIdentifier;
        param[trackIdentifier.length + 1] = formatIdBytes[0];
        param[trackIdentifier.length + 2] = formatIdBytes[1];
        // Index and count are each split big-endian and placed after the format, at offsets
        // length+3 through length+6.
        byte[] artworkIndexBytes = CommonTools.shortToByteArray(this.mArtworkIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte[] identifier = this.mTrackIdentifier;
        param[identifier.length + 3] = artworkIndexBytes[0];
        param[identifier.length + 4] = artworkIndexBytes[1];
        byte[] artworkCountBytes = CommonTools.shortToByteArray(this.mArtworkCount, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte[] identifierBytes = this.mTrackIdentifier;
        param[identifierBytes.length + 5] = artworkCountBytes[0];
        param[identifierBytes.length + 6] = artworkCountBytes[1];
        return param;
    }
}
