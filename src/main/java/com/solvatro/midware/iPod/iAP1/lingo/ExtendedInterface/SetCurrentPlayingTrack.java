/*
 * Builds Extended Interface command 55, whose whole parameter is the track index converted to four
 * bytes by CommonTools.intToByteArray with BIG_ENDIAN order.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class SetCurrentPlayingTrack extends ExtendedInterfaceLingo {
    private int mTrackIndex;

    public SetCurrentPlayingTrack(int trackIndex) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 55);
        this.mTrackIndex = trackIndex;
        calcSpecialField();
    }

    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // Any int is accepted, including negative values; no range check happens before
        // conversion.
        return CommonTools.intToByteArray(this.mTrackIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    }
}
