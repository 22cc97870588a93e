/*
 * Decodes a reply whose parameters are a run of 4-byte artwork time offsets into an int array,
 * read through getTimeOffsetList. The inherited packet constructor hands the parameter start to
 * parseCommandParam. That method sizes the array from the bytes left before the packet's final
 * byte, and rejects any length that is not a whole number of 4-byte values.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class RetTrackArtworkTimes extends ExtendedInterfaceLingo {
    /**
     * 封面时间偏移量的数组，每个元素由4个字节解析而来。
     */
    private int[] mTimeOffsetArray;

    /**
     * Parses the given iAP1 packet.
     */
    public RetTrackArtworkTimes(byte[] iap1Packet) throws ProtocolDataParserException {
        super(iap1Packet);
    }
    
    /**
     * 时间偏移量的数组，每个元素为4个字节长度的整数。
     */
    public int[] getTimeOffsetList() {
        return mTimeOffsetArray;
    }

    @Override
    protected int parseCommandParam(byte[] packet, int offset)
            throws ProtocolDataParserException {
        // This counts the bytes between offset and the last byte. For example, packet length 14
        // and offset 5 give 8, so two offsets are read and 13 is returned.
        int count = packet.length - offset - 1;
        if (count % 4 == 0) {
            count /= 4;
            int[] timeOffsets = new int[count];
            for (int index = 0;; index++) {
                if (index >= count) {
                    mTimeOffsetArray = timeOffsets;
                    break;
                }
                timeOffsets[index] = CommonTools.byteToInt(packet[offset],
                        packet[(offset + 1)], packet[(offset + 2)],
                        packet[(offset + 3)]);
                offset += 4;
            }
            return offset;
        } else {
            throw new ProtocolDataParserException("can not parse time offset field!");
        }

    }
}
