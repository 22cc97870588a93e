/*
 * Reads the number of records in the selected database category from a reply, as one 4-byte
 * integer returned by getDBRecordCount.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * 返回所选Category的数据库记录数量
 */
public class ReturnNumberCategorizedDBRecords extends ExtendedInterfaceLingo {
    /**
     * Parses the given iAP1 packet.
     */
    public ReturnNumberCategorizedDBRecords(byte[] iap1Packet)
            throws ProtocolDataParserException {
        super(iap1Packet);
    }

    /**
     * Number of records in the database.
     */
    private int mDBRecordCnt;

    /**
     * Number of records in the database.
     */
    public int getDBRecordCount() {
        return mDBRecordCnt;
    }

    @Override
    protected int parseCommandParam(byte[] msgPacket, int offset) throws ProtocolDataParserException {
        // The four bytes starting at offset are combined by CommonTools into the count.
        mDBRecordCnt = CommonTools.byteToInt(msgPacket[offset],
                msgPacket[offset + 1], msgPacket[offset + 2], msgPacket[offset + 3]);
        // Only the four count bytes are consumed. Any later bytes, including the packet's final
        // byte, are left beyond the returned offset.
        offset += 4;
        return offset;
    }
}
