package com.solvatro.midwareproxy.canbus.lcd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DefaultSharedUtil;
import android.provider.Settings;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.LcdShowServices;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The small segment LCD: LcdManager keeps the segments and sends them to the MCU as frame 0x70
 * (09 and the 16 segment bytes) while SMALL_LCD_FUNCTION is set; the bit map of the bit-map panels
 * lives in the solvatro.lcdshow service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LcdShowJobTest {

    @After
    public void tearDown() {
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey(), false);
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey(), null);
    }

    @Test
    public void segmentsGoToTheMcuAndTheBitMapThroughSolvatroLcdshow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McuDoor.startLink(app);
        SettingService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_SETTING);
        SettingManager.getInstance().getServiceConnection();
        LcdShowServices.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_LCDSHOW);
        LcdShowManager.getIntance().getServiceConnection();
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey(), true);
        Settings.System.putInt(app.getContentResolver(), "LCD_MEDIA_SOURCE_ID",
                channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal());

        byte[] segments = {0x12, 0x34, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0x80, 0x01};
        long mark = McuDoor.mark();
        LcdManager.getInstance().reportLcdInfor(segments, app, 0);
        int[] params = new int[17];
        params[0] = 0x09;
        for (int i = 0; i < 16; i++) {
            params[i + 1] = segments[i];
        }
        assertArrayEquals(McuDoor.frame(0x70, params), McuDoor.awaitSent(mark, 0x70));

        String bitMap = "000102030405060708090A0B0C0D0E0F";
        LcdShowManager.getIntance().set_lcd_da_table_byte16(bitMap);
        assertEquals(bitMap, LcdShowManager.getIntance().get_lcd_da_table_byte16());
    }

    @Test
    public void theEighthCharacterOfABitMapPanelIsKeptInSolvatroLcdshow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LcdShowServices.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_LCDSHOW);
        LcdShowManager.getIntance().getServiceConnection();
        // an HTT2 panel whose character 7 has one segment, bit 5 of the bit map, lit by glyph 32
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey(), "HTT");
        char[] lattice = GenericMap.LCD_ASCII_LATTICE;
        byte[] char2Ram = HongtutongMap2.htt2_Char2Ram;
        GenericMap.LCD_ASCII_LATTICE = new char[33];
        GenericMap.LCD_ASCII_LATTICE[32] = 0x0001;
        HongtutongMap2.htt2_Char2Ram = new byte[128];
        Arrays.fill(HongtutongMap2.htt2_Char2Ram, (byte) -1);
        HongtutongMap2.htt2_Char2Ram[112] = 5;
        try {
            // bit 127 is a segment of another character
            LcdShowManager.getIntance().set_lcd_da_table_byte16("80000000000000000000000000000000");
            singleMachine.Drv_8_lcdPrintfString(app, 32);
            assertEquals("80000000000000000000000000000020", LcdShowManager.getIntance().get_lcd_da_table_byte16());
        } finally {
            GenericMap.LCD_ASCII_LATTICE = lattice;
            HongtutongMap2.htt2_Char2Ram = char2Ram;
        }
    }

    @Test
    public void theRangePrinterReturnsAndKeepsTheWholeFrameOfItsPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LcdShowServices.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_LCDSHOW);
        LcdShowManager.getIntance().getServiceConnection();
        // character k has one segment, lit by glyph 32: bit 0 of word k on a public panel, bit 5 + k
        // of the bit map on an HTT2 panel
        char[] lattice = GenericMap.LCD_ASCII_LATTICE;
        byte[] char2Ram = GenericMap.Char2Ram;
        byte[] htt2Char2Ram = HongtutongMap2.htt2_Char2Ram;
        GenericMap.LCD_ASCII_LATTICE = new char[33];
        GenericMap.LCD_ASCII_LATTICE[32] = 0x0001;
        GenericMap.Char2Ram = new byte[128];
        Arrays.fill(GenericMap.Char2Ram, (byte) -1);
        HongtutongMap2.htt2_Char2Ram = new byte[128];
        Arrays.fill(HongtutongMap2.htt2_Char2Ram, (byte) -1);
        for (int k = 0; k < 8; k++) {
            GenericMap.Char2Ram[16 * k] = (byte) (k << 4);
            HongtutongMap2.htt2_Char2Ram[16 * k] = (byte) (5 + k);
        }
        try {
            // word 7 also holds a lit icon
            Settings.System.putString(app.getContentResolver(), "lcd_da_table", "\0\0\0\0\0\0\0\u0100");
            byte[] frame = singleMachine.Drv_lcdPrintfString(app, "        ".getBytes(), 0, 7);
            assertEquals("00010001000100010001000100010101", singleMachine.byte2hex(frame));

            DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey(), "HTT");
            // bit 127 is a segment of another character
            LcdShowManager.getIntance().set_lcd_da_table_byte16("80000000000000000000000000000000");
            frame = singleMachine.Drv_lcdPrintfString(app, "  ".getBytes(), 0, 1);
            assertEquals("80000000000000000000000000000060", singleMachine.byte2hex(frame));
            assertEquals("80000000000000000000000000000060", LcdShowManager.getIntance().get_lcd_da_table_byte16());
        } finally {
            GenericMap.LCD_ASCII_LATTICE = lattice;
            GenericMap.Char2Ram = char2Ram;
            HongtutongMap2.htt2_Char2Ram = htt2Char2Ram;
        }
    }

    @Test
    public void anHtt2IconPastTheGenericIconsIsLit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LcdShowServices.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_LCDSHOW);
        LcdShowManager.getIntance().getServiceConnection();
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey(), "HTT");
        // the generic panel has its four icons; the HTT2 panel's EQ icon is bit 9 of the bit map
        singleMachine.ICON_ATTRIBUTE[] genericIcons = GenericMap.ICON_ATTRIBUTE_TABLE;
        byte[] htt2Icons = HongtutongMap2.ICON_ATTRIBUTE_HTT2_BYTES;
        GenericMap.ICON_ATTRIBUTE_TABLE = new singleMachine.ICON_ATTRIBUTE[GenericMap.icons.values().length];
        HongtutongMap2.ICON_ATTRIBUTE_HTT2_BYTES = new byte[HongtutongMap2.HTT2_icons.values().length];
        HongtutongMap2.ICON_ATTRIBUTE_HTT2_BYTES[HongtutongMap2.HTT2_icons.E_ICON_EQ.ordinal()] = 9;
        try {
            LcdShowManager.getIntance().set_lcd_da_table_byte16("00000000000000000000000000000000");
            singleMachine.Drv_LcdDisplayIcon(app, HongtutongMap2.HTT2_icons.E_ICON_EQ, true);
            assertEquals("00000000000000000000000000000200", LcdShowManager.getIntance().get_lcd_da_table_byte16());
        } finally {
            GenericMap.ICON_ATTRIBUTE_TABLE = genericIcons;
            HongtutongMap2.ICON_ATTRIBUTE_HTT2_BYTES = htt2Icons;
        }
    }
}
