/*
 * Builds a General lingo request with command ID 41 whose only parameter is one preference class
 * ID byte, for example CLASS_ID_LINE_OUT (3).
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

public class GetiPodPreferences extends GeneralLingo {
    public static final byte CLASS_ID_LINE_OUT = 3;
    private byte mClassID;

    public GetiPodPreferences(byte classID) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 41);
        this.mClassID = classID;
        // calcSpecialField is called last, so it runs with both the command ID and the class ID
        // already set.
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        return new byte[]{this.mClassID};
    }
}
