/*
 * Builds Extended Interface command 49, whose parameter is exactly one byte: the repeat mode given
 * to the constructor, sent without any range check.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class SetRepeat extends ExtendedInterfaceLingo {
    private byte mRepeatMode;

    public SetRepeat(byte repeatMode) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 49);
        this.mRepeatMode = repeatMode;
        calcSpecialField();
    }

    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // The payload length is fixed at one byte; for example, mode 2 gives [2].
        return new byte[]{this.mRepeatMode};
    }
}
