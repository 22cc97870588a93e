package com.solvatro.midwareproxy.canbus.reportCanbus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    @Test
    public void bitsOfSettingBytesWithTheHighBitSet() {
        // setting bytes from the MCU are signed: bit 7 set must survive a change of another bit
        assertEquals((byte) 0x90, Util.setByteWithBit((byte) 0x80, 4, true));
        assertEquals((byte) 0xEF, Util.setByteWithBit((byte) 0xFF, 4, false));
        assertEquals((byte) 0x7F, Util.setByteWithBit((byte) 0xFF, 7, false));
        assertEquals(0x0A, Util.getIntFromByteWithBit((byte) 0xA5, 4, 4));
    }

    @Test
    public void fieldsCopiedFromAnotherByte() {
        // ParaseMcuData copies one bit, and a 3-bit field, into the old setting byte
        assertEquals((byte) 0x04, Util.setByteWithBitFromOtherByte((byte) 0x00, 2, (byte) 0xFF, 2));
        assertEquals((byte) 0xFB, Util.setByteWithBitFromOtherByte((byte) 0xFF, 2, (byte) 0x00, 2));
        assertEquals((byte) 0x5F, Util.setByteFromByteWithBitFromOtherByte((byte) 0xFF, 5, (byte) 0x40, 5, 3));
    }
}
