package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * 返回当前列表的歌曲数量。
 */
public class ReturnNumPlayingTracks extends ExtendedInterfaceLingo {

    /**
     * Parses the given iAP1 packet.
     */
    public ReturnNumPlayingTracks(byte[] iap1Packet)
            throws ProtocolDataParserException {
        super(iap1Packet);
    }

    /**
     * 播放的音乐数量. Number of tracks in the current playing track list returned
     * from the iPod.
     */
    private int mNumPlayingTracks;

    /**
     * 获取当前音乐数量。
     * 返回值:int型，代表即时列表中音乐数量 。
     */
    public int getNumPlayingTracks() {
        return mNumPlayingTracks;
    }

    /**
     * The count is a 4-byte field. Exactly 4 bytes are consumed, and the returned offset points
     * just past them.
     */
    @Override
    protected int parseCommandParam(byte[] iap1Packet, int offset) throws ProtocolDataParserException {
        mNumPlayingTracks = CommonTools.byteToInt(iap1Packet[offset], iap1Packet[offset + 1],
                iap1Packet[offset + 2], iap1Packet[offset + 3]);
        return offset + 4;
    }
}
