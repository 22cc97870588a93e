/*
 * Builds outgoing Extended Interface command 23, whose parameter is a database category byte
 * followed by a four-byte record index. The constructor stores both values before calling
 * calcSpecialField, so every value the payload is built from is already set.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class SelectDBRecord extends ExtendedInterfaceLingo {
    /**
     * The constructor does not check the category against these constants, so any byte is sent as
     * given.
     */
    public static final byte CATEGORY_ALBUM = 3;
    public static final byte CATEGORY_ARTIST = 2;
    public static final byte CATEGORY_AUDIOBOOK = 7;
    public static final byte CATEGORY_COMPOSER = 6;
    public static final byte CATEGORY_GENIUS_MIXES = 10;
    public static final byte CATEGORY_GENRE = 4;
    public static final byte CATEGORY_ITUNESU = 11;
    public static final byte CATEGORY_NESTED_PLAYLIST = 9;
    public static final byte CATEGORY_PLAYLIST = 1;
    public static final byte CATEGORY_PODCAST = 8;
    public static final byte CATEGORY_TOP_LEVEL = 0;
    public static final byte CATEGORY_TRACK = 5;
    private byte mDBCategoryType;
    private int mDBRecordIndex;

    public SelectDBRecord(byte DBCategoryType, int DBRecordIndex) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 23);
        this.mDBCategoryType = DBCategoryType;
        this.mDBRecordIndex = DBRecordIndex;
        calcSpecialField();
    }

    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        byte byDBCategoryType = this.mDBCategoryType;
        byte[] DBRecordIndex = CommonTools.intToByteArray(this.mDBRecordIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        // The payload is always five bytes: index 0 holds the category, and indexes 1 to 4 hold
        // the four bytes from intToByteArray in the order that call returns them.
        return new byte[]{byDBCategoryType, DBRecordIndex[0], DBRecordIndex[1], DBRecordIndex[2], DBRecordIndex[3]};
    }
}
