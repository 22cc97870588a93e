/*
 * Decodes a received Extended Interface parameter into one shuffle-mode byte, which getShuffleMode
 * returns unchanged.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

public class ReturnShuffle extends ExtendedInterfaceLingo {
    private byte mShuffleMode;

    public ReturnShuffle(byte[] data) throws ProtocolDataParserException {
        super(data);
    }

    public byte getShuffleMode() {
        return mShuffleMode;
    }

    @Override
    protected int parseCommandParam(byte[] data, int index) throws ProtocolDataParserException {
        // An index past the end of data throws ArrayIndexOutOfBoundsException; the returned index
        // points just past this byte.
        mShuffleMode = data[index];
        return index + 1;
    }
}
