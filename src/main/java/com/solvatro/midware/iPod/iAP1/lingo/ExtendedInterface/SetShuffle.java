/*
 * Builds Extended Interface command 46, whose parameter is exactly one byte: the shuffle mode
 * given to the constructor, sent without any range check.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class SetShuffle extends ExtendedInterfaceLingo {
    private byte mShuffleMode;

    public SetShuffle(byte shuffleMode) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 46);
        this.mShuffleMode = shuffleMode;
        calcSpecialField();
    }

    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // The payload length is fixed at one byte; for example, mode 1 gives [1].
        return new byte[]{this.mShuffleMode};
    }
}
