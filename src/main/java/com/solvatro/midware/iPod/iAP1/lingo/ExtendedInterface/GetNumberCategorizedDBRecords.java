/*
 * Builds a request with command ID 24 for the number of database records in one category. The
 * constructor stores the category byte before calling calcSpecialField. The same byte is encoded
 * as the sole parameter and also exposed through a getter.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class GetNumberCategorizedDBRecords extends ExtendedInterfaceLingo {
    private byte mDBCategoryType;

    public GetNumberCategorizedDBRecords(byte dbCategoryType) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 24);
        this.mDBCategoryType = dbCategoryType;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // One byte: the category exactly as passed, unchecked.
        return new byte[]{this.mDBCategoryType};
    }

    /**
     * Returns the category given at construction, so code handling the reply can tell which
     * category was asked for.
     */
    public byte getDBCategoryType() {
        return this.mDBCategoryType;
    }
}
