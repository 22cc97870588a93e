package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * 返回播放状态 (ReturnPlayStatus, command 0x001D): track length in ms (4 bytes), track position
 * in ms (4 bytes), player state (1 byte).
 */
public class ReturnPlayStatus extends ExtendedInterfaceLingo {
    private int mTrackLength;
    private int mTrackPosition;
    private byte mPlayerState;

    public ReturnPlayStatus(byte[] iap1Packet) throws ProtocolDataParserException {
        super(iap1Packet);
    }

    public int getTrackLength() {
        return mTrackLength;
    }

    public int getTrackPosition() {
        return mTrackPosition;
    }

    public byte getPlayerState() {
        return mPlayerState;
    }

    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException {
        mTrackLength = CommonTools.byteToInt(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
        offset += 4;
        mTrackPosition = CommonTools.byteToInt(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
        offset += 4;
        mPlayerState = data[offset];
        return offset + 1;
    }
}
