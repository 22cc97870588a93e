/*
 * Decodes a received Extended Interface parameter into one repeat-mode byte, which getRepeatMode
 * returns unchanged.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

public class ReturnRepeat extends ExtendedInterfaceLingo {
    private byte mRepeatMode;

    public ReturnRepeat(byte[] data) throws ProtocolDataParserException {
        super(data);
    }

    public byte getRepeatMode() {
        return mRepeatMode;
    }

    @Override
    protected int parseCommandParam(byte[] data, int index) throws ProtocolDataParserException {
        // An index past the end of data throws ArrayIndexOutOfBoundsException; the returned index
        // points just past this byte.
        mRepeatMode = data[index];
        return index + 1;
    }
}
