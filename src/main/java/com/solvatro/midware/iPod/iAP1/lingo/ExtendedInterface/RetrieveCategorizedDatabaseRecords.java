package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

/**
 * 获取指定类别的iPod数据库记录。
 */
public class RetrieveCategorizedDatabaseRecords extends ExtendedInterfaceLingo {
    /**
     * mCategoryType: Category to use. Each category has its own database.
     */
    private byte mCategoryType;

    /**
     * (从0开始) Index of the first record to be retrieved.
     */
    private int mStartIndex;
    /**
     * 取多少的记录项.Number of consecutive records to be fetched，starting at
     * mStartIndex.
     */
    private int mReadCount;

    /**
     * Builds request 0x001A. calcSpecialField runs after the three fields are set; if it ran
     * earlier, anything it read from them would still be zero.
     */
    public RetrieveCategorizedDatabaseRecords(byte categoryType, int startIndex, int readCount)
            throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 0x001A);

        mCategoryType = categoryType;
        mStartIndex = startIndex;
        mReadCount = readCount;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // Both counts go out big-endian, so the payload is always 9 bytes. Example: startIndex 5
        // and readCount 10 give category, 00 00 00 05, 00 00 00 0A.
        byte[] startIndexBytes = CommonTools.intToByteArray(mStartIndex,
                CommonTools.BYTE_ORDER.BIG_ENDIAN);

        byte[] readCountBytes = CommonTools.intToByteArray(mReadCount,
                CommonTools.BYTE_ORDER.BIG_ENDIAN);

        // category, start index (4 bytes), read count (4 bytes)
        return new byte[] { mCategoryType, startIndexBytes[0], startIndexBytes[1], startIndexBytes[2], startIndexBytes[3],
                readCountBytes[0], readCountBytes[1], readCountBytes[2], readCountBytes[3] };
    }
}
