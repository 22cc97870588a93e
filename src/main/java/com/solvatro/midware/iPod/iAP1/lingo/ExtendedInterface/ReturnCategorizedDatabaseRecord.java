/*
 * Decodes one database-record reply, made of a 4-byte record index followed by a null-terminated
 * UTF-8 name, and exposes both through getRecrodIndex and getRecordDesc.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

/**
 * iPod数据库中的一条记录：索引和名称。<br>
 * 使用 {@link RetrieveCategorizedDatabaseRecords} 请求。
 */
public class ReturnCategorizedDatabaseRecord extends ExtendedInterfaceLingo {

    private int mRecordIndex;
    private String mRecordDesc;

    public String getRecordDesc() {
        return mRecordDesc;
    }

    public int getRecrodIndex() {
        return mRecordIndex;
    }

    public ReturnCategorizedDatabaseRecord(byte[] packet)
            throws ProtocolDataParserException {
        super(packet);
    }

    @Override
    protected int parseCommandParam(byte[] packet, int offset) throws ProtocolDataParserException {
        mRecordIndex = CommonTools.byteToInt(packet[offset],
                packet[offset + 1], packet[offset + 2], packet[offset + 3]);
        offset += 4;
        // This covers the name bytes plus the terminator, but not the packet's final byte. For
        // example, length 20 and offset 10 give 9, so 8 name bytes are decoded and 19 is returned.
        int recordLength = packet.length - offset - 1;
        // Drop the string's terminating null byte
        byte[] name = new byte[recordLength - 1];
        try {
            System.arraycopy(packet, offset, name, 0, name.length);
            mRecordDesc = new String(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // "utf-8" is a charset every Java platform must support, so this branch only wraps the
            // checked exception in the parser's own type.
            throw new ProtocolDataParserException(e.getCause());
        }
        offset += recordLength;
        return offset;
    }
}
