/*
 * Builds a General lingo request with command ID 75 whose only parameter is one lingo ID byte. The
 * constructor stores that byte before calling calcSpecialField, and getRequestLingoID returns the
 * same byte so a caller can tell which lingo was asked about.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

public class GetiPodOptionsForLingo extends GeneralLingo {
    private byte mLingoID;

    public GetiPodOptionsForLingo(byte lingoID) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 75);
        this.mLingoID = lingoID;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        return new byte[]{this.mLingoID};
    }

    public byte getRequestLingoID() {
        return this.mLingoID;
    }
}
