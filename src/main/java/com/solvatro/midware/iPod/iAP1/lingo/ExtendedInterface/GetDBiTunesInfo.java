/*
 * Builds a request with command ID 60 whose only parameter is a metadata type byte. The
 * constructor stores that byte before calling calcSpecialField.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class GetDBiTunesInfo extends ExtendedInterfaceLingo {
    private byte mMetadataType;

    public GetDBiTunesInfo(byte metadataType) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 60);
        this.mMetadataType = metadataType;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // A single-byte block holding the metadata type as given, with no range check.
        return new byte[]{this.mMetadataType};
    }
}
