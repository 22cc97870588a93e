package com.solvatro.midware.constant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingConstantsDefTest {

    @Test
    public void valueOutsideTheFieldHasNoKey() {
        // a 2-bit field takes 0..3; the setters drop a value without a key
        assertEquals(3, SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.BLACKOUT, 3));
        assertEquals(-1, SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.BLACKOUT, 4));
        assertEquals(-1, SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, -1));
    }

    @Test
    public void dvdOperationsOfCommand0302FollowPrevAndNext() {
        // the auto-test command 0x0302 picks values()[value + 2]
        SettingConstantsDef.AutoTestDVDOprate[] ops = SettingConstantsDef.AutoTestDVDOprate.values();
        assertEquals(SettingConstantsDef.AutoTestDVDOprate.play, ops[0 + 2]);
        assertEquals(SettingConstantsDef.AutoTestDVDOprate.pause, ops[1 + 2]);
        assertEquals(SettingConstantsDef.AutoTestDVDOprate.stop, ops[2 + 2]);
    }
}
