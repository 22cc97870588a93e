/*
 * Builds the request for one track's artwork at a given format and time offset. The constructor
 * records command ID 78 and the four request values, then calls calcSpecialField as its last step,
 * after every field is set. getCommandParam turns those fields into the parameter block, so
 * reordering its writes changes the encoded bytes.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class GetArtworkData extends ExtendedInterfaceLingo {
    private short mFormatID;
    private int mTimeOffset;
    private byte[] mTrackIdentifier;
    private byte mTrackIdentifierType;

    public GetArtworkData(byte trackIdentifierType, byte[] trackIdentifier, short formatId, int timeOffset) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 78);
        this.mTrackIdentifierType = trackIdentifierType;
        // The array is kept by reference, so changing it after construction changes what
        // getCommandParam encodes.
        this.mTrackIdentifier = trackIdentifier;
        this.mFormatID = formatId;
        this.mTimeOffset = timeOffset;
        calcSpecialField();
    }

    // Layout: identifier type, identifier bytes, format ID (2 bytes), time offset (4 bytes).
    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // The size covers one type byte, the identifier, two format bytes and four offset bytes.
        // Example: an 8-byte identifier gives 15 bytes, with the format at 9–10 and the time
        // offset at 11–14. An empty identifier gives 7 bytes, and a null one throws
        // NullPointerException here.
        byte[] param = new byte[(this.mTrackIdentifier.length + 7)];
        param[0] = this.mTrackIdentifierType;
        int index = 0;
        // Copies identifier byte i to param[i + 1], one place past the type byte.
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
        // The time offset fills the last four slots as big-endian bytes.
        byte[] timeOffsetBytes = CommonTools.intToByteArray(this.mTimeOffset, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte[] identifier = this.mTrackIdentifier;
        param[identifier.length + 3] = timeOffsetBytes[0];
        param[identifier.length + 4] = timeOffsetBytes[1];
        param[identifier.length + 5] = timeOffsetBytes[2];
        param[identifier.length + 6] = timeOffsetBytes[3];
        return param;
    }
}
