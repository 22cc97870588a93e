/*
 * Builds a request with command ID 66 for information on a run of tracks, given by a start index
 * and a count. The fields to return are chosen by a TrackInformationMask. The three-argument
 * constructor records these values and calls calcSpecialField last. getCommandParam always packs a
 * fixed twelve-byte block.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.TrackInformationMask;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class GetPBTrackInfo extends ExtendedInterfaceLingo {
    private TrackInformationMask mMask;
    private int mTrackCount;
    private int mTrackDBStartIndex;

    /**
     * Leaves every field at its default, including a null mask, and calls neither setCommandID nor
     * calcSpecialField.
     */
    public GetPBTrackInfo() {
    }

    public GetPBTrackInfo(int trackDBStartIndex, int trackCount, TrackInformationMask mask) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 66);
        this.mTrackDBStartIndex = trackDBStartIndex;
        this.mTrackCount = trackCount;
        this.mMask = mask;
        calcSpecialField();
    }

    // Layout: start index (4 bytes), track count (4 bytes), info mask (4 bytes).
    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // Example: start 10 and count 4 in big-endian order give 00 00 00 0A 00 00 00 04, then the
        // mask bytes.
        byte[] startIndexBytes = CommonTools.intToByteArray(this.mTrackDBStartIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte start0 = startIndexBytes[0];
        byte start1 = startIndexBytes[1];
        byte start2 = startIndexBytes[2];
        byte start3 = startIndexBytes[3];
        byte[] countBytes = CommonTools.intToByteArray(this.mTrackCount, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte count0 = countBytes[0];
        byte count1 = countBytes[1];
        byte count2 = countBytes[2];
        byte count3 = countBytes[3];
        // Only the first four mask bytes are copied. A null mask throws NullPointerException, and
        // an array shorter than four bytes throws ArrayIndexOutOfBoundsException.
        byte[] maskBytes = this.mMask.toByteArray();
        return new byte[]{start0, start1, start2, start3, count0, count1, count2, count3, maskBytes[0], maskBytes[1], maskBytes[2], maskBytes[3]};
    }
}
