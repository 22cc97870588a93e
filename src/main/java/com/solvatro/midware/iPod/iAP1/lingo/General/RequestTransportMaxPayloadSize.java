/*
 * Builds the General lingo command with ID 17, which asks for the transport's maximum payload
 * size. It takes no parameters, so getCommandParam returns an empty array rather than null.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

public class RequestTransportMaxPayloadSize extends GeneralLingo {
    public RequestTransportMaxPayloadSize() throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 17);
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        return new byte[0];
    }
}
