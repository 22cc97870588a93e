/*
 * Builds the General lingo command with ID 15, which asks for a lingo's protocol version. Its only
 * parameter is the requested lingo ID byte, which is stored before calcSpecialField runs.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

public class RequestLingoProtocolVersion extends GeneralLingo {
    private byte mRequestLingoID;

    public RequestLingoProtocolVersion(byte requestLingoID) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 15);
        this.mRequestLingoID = requestLingoID;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        return new byte[]{this.mRequestLingoID};
    }
}
