/*
 * Builds a request with command ID 36 for one playing track, named by its index. The constructor
 * stores the index before calling calcSpecialField, and getCommandParam encodes it.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class GetIndexedPlayingTrackAlbumName extends ExtendedInterfaceLingo {
    private int mTrackIndex;

    public GetIndexedPlayingTrackAlbumName(int trackIndex) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 36);
        this.mTrackIndex = trackIndex;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // The whole parameter is the index as four big-endian bytes. Example: index 258 gives 00
        // 00 01 02, and -1 gives FF FF FF FF.
        return CommonTools.intToByteArray(this.mTrackIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    }
}
