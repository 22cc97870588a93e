package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class ReturnCurrentPlayingTrackIndex extends ExtendedInterfaceLingo {
    /**
     * The order (index) of the currently playing track:<br>
     * index 0x00000000 means the selection is the first track in the list of
     * tracks currently being played
     */
    private int mTrackIndex;

    /**
     * Parses the given iAP1 packet.
     */
    public ReturnCurrentPlayingTrackIndex(byte[] iap1Packet)
            throws ProtocolDataParserException {
        super(iap1Packet);
    }
    
    /**
     * 需注意返回值为0是表示列表的第一首音乐
     */
    public int getTrackIndex() {
        return mTrackIndex;
    }

    /**
     * Reads exactly 4 bytes. The value is zero-based, so a list of N tracks yields 0 to N-1.
     */
    @Override
    protected int parseCommandParam(byte[] msgPakcet, int offset) throws ProtocolDataParserException {
        mTrackIndex = CommonTools.byteToInt(msgPakcet[offset], msgPakcet[offset + 1],
                msgPakcet[offset + 2], msgPakcet[offset + 3]);

        return offset + 4;
    }
}
