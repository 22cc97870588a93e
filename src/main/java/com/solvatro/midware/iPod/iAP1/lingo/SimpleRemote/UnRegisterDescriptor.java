/*
 * Builds Simple Remote lingo command 18, whose only parameter is the one index byte given to the
 * constructor.
 */
package com.solvatro.midware.iPod.iAP1.lingo.SimpleRemote;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.SimpleRemoteLingo;

import java.io.UnsupportedEncodingException;

public class UnRegisterDescriptor extends SimpleRemoteLingo {
    private byte mIndex;

    public UnRegisterDescriptor(byte index) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 18);
        this.mIndex = index;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // A fresh one-element array is built on each call.
        return new byte[]{this.mIndex};
    }
}
