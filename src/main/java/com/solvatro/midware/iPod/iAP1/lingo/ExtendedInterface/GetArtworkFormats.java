/*
 * Builds a parameterless request with command ID 14. The constructor sets the ID and then calls
 * calcSpecialField, and getCommandParam adds no bytes.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class GetArtworkFormats extends ExtendedInterfaceLingo {
    public GetArtworkFormats() throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 14);
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // A fresh zero-length array, not null, means this command carries no parameter bytes.
        return new byte[0];
    }
}
