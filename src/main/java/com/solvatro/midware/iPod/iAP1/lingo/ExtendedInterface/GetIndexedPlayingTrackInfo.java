/*
 * Builds a request with command ID 12 for one kind of information about a playing track,
 * optionally narrowed to a chapter. The constructor stores the type, track index and chapter
 * index, then calls calcSpecialField. getCommandParam packs them into a fixed seven-byte block.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class GetIndexedPlayingTrackInfo extends ExtendedInterfaceLingo {
    private short mChapterIndex;
    private int mTrackIndex;
    private byte mTrackInfoType;

    public GetIndexedPlayingTrackInfo(byte trackInfoType, int trackIndex, short chapterIndex) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 12);
        this.mTrackInfoType = trackInfoType;
        this.mTrackIndex = trackIndex;
        this.mChapterIndex = chapterIndex;
        calcSpecialField();
    }

    // Layout: info type, track index (4 bytes), chapter index (2 bytes).
    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // Example: type t, track 3, chapter 1 give t, 00 00 00 03, 00 01. The type byte is copied
        // unchanged, and both indexes are big-endian, so a negative chapter such as -1 becomes FF
        // FF.
        byte infoType = this.mTrackInfoType;
        byte[] trackIndexBytes = CommonTools.intToByteArray(this.mTrackIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte index0 = trackIndexBytes[0];
        byte index1 = trackIndexBytes[1];
        byte index2 = trackIndexBytes[2];
        byte index3 = trackIndexBytes[3];
        byte[] chapterIndexBytes = CommonTools.shortToByteArray(this.mChapterIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        return new byte[]{infoType, index0, index1, index2, index3, chapterIndexBytes[0], chapterIndexBytes[1]};
    }
}
