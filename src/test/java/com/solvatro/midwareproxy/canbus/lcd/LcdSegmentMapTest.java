package com.solvatro.midwareproxy.canbus.lcd;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The segment map of the small LCD (singleMachine): an icon is one bit of one of the eight 16-bit
 * words of the panel (its ICON_ATTRIBUTE), the frame is the words high byte first, and the words are
 * kept in Settings "lcd_da_table" between calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LcdSegmentMapTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Settings.System.putString(context.getContentResolver(), "lcd_da_table", new String(new char[8]));
    }

    @Test
    public void yhtIconsLightTheirBitAndClearingOneKeepsTheOthers() {
        // DVD and CD share word 7 (bits 0x0001 and 0x0100): frame bytes 14 (high) and 15 (low)
        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DVD, true);
        byte[] frame = singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_CD, true);
        assertEquals(0x01, frame[14]);
        assertEquals(0x01, frame[15]);

        frame = singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DVD, false);
        assertEquals(0x01, frame[14]);
        assertEquals(0x00, frame[15]);
        assertEquals(0x0100, Settings.System.getString(context.getContentResolver(), "lcd_da_table").charAt(7));
    }
}
