/*
 * Draws characters and icons on a segment LCD and builds the 16-byte frame that describes it. Two
 * views of the display are kept. One is eight 16-bit words, stored as a string in Settings.System
 * under "lcd_da_table". The other is a 16-byte bit map, stored as uppercase hex through
 * LcdShowManager. Each drawing method first reloads both views from storage, then sets or clears
 * the bits for glyph segments or icons, then packs the result and stores it again. Util.isYHT
 * chooses the lookup tables and the view: HONG, HTT2 and LK frames come from the bit map, every
 * other type from the word table. Several methods also send a frame with a leading 0x09 byte to
 * SettingManager.reporTestMcuInfor.
 */
package com.solvatro.midwareproxy.canbus.lcd;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Static helpers only: all display state lives in the static fields below and is shared by every
 * caller and by the timer thread that start_KT2_Animation starts.
 */
public class singleMachine {
    /**
     * Phase counter of the KT2 animation: each tick raises it, and on reaching 4 it goes back to
     * 0, so between ticks it holds 0 to 3.
     */
    static int animationStep = 0;
    /**
     * Counter for testLCD. It rises by one per call while it is below 0x80. resettestLCD sets it
     * back to 0.
     */
    static int testCounter = 0;
    /**
     * Word view of the display: eight 16-bit words. Drawing code picks a word with bits 4 to 6 of
     * a segment code and a bit in that word through MAP_TABLE_16LSB. It is reloaded from Settings
     * "lcd_da_table" before each edit and written back afterwards. If that setting is absent, the
     * in-memory value is kept.
     */
    static char lcd_da_table[] = new char[8];
    /**
     * Bit-map view used by HONG, HTT2 and LK. Bit n sits in byte 15 - n/8 at bit n%8. It is
     * mirrored as a hex string through LcdShowManager.
     */
    static byte[] lcd_da_table_byte16 = new byte[16];

    /**
     * Draws one glyph into the character slot at address 112, which is 16 * 7, the eighth slot.
     * string_position_8 indexes the lattice tables directly. Both views are edited, and
     * frameOfTables then returns and stores the one for this machine type.
     */
    public static byte[] Drv_8_lcdPrintfString(Context mContext, int string_position_8) {
        Util.WLog(mContext, "LcdLog", "singleMachine|Drv_9_lcdPrintfString|string_position_8 =" + string_position_8);
        // Reloads the word view first, so that the edits below apply to the stored display and not
        // to a stale in-memory copy.
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        // A null hex string leaves the in-memory bit map unchanged. A string of odd length makes
        // hex2byte throw.
        String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
        if(lcd_da_table_byte16_hex != null){
            lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
        }
        // Each lattice entry is a 16-bit glyph: bit i tells whether segment i of the character is
        // lit. KT and KT2 take their glyph from their own lattice instead.
        char ch = GenericMap.LCD_ASCII_LATTICE[string_position_8];
        char type_num = 0;
        int address = 112;
        // Walks the 16 segments of the slot. Entry address + i of the chosen Char2Ram table gives
        // that segment's display code.
        for (int i = 0; i < 16; i++) {
            byte col_num = 0;
            char type_char = 0;
            switch (Util.isYHT(mContext)) {
                case PUBLIC:
                    col_num = GenericMap.Char2Ram[address + i];
                    type_char = ch;
                    break;
                case LK:
                    col_num = LKMap.Lk_Char2Ram[address + i];
                    type_char = ch;
                    break;
                case YHT:
                    col_num = YHTMap.yht_Char2Ram[address + i];
                    type_char = ch;
                    break;
                case KT2:
                    col_num = KTMap2.ht2_Char2Ram[address + i];
                    type_char = KTMap2.KT2_LCD_ASCII_LATTICE[string_position_8];
                    break;
                case HONG:
                    col_num = HongtutongMap.hong_Char2Ram[address + i];
                    type_char = ch;
                    break;
                case HTT2:
                    col_num = HongtutongMap2.htt2_Char2Ram[address + i];
                    type_char = ch;
                    break;
                case KT:
                    col_num = KTMap.ht_Char2Ram[address + i];
                    type_char = KTMap.KT_LCD_ASCII_LATTICE[string_position_8];
                    break;
                default:
                    col_num = GenericMap.Char2Ram[address + i];
                    type_char = ch;
                    break;
            }
            int bit_num = 0;
            // A code of -1 means the segment does not exist on this machine, so that bit of the
            // glyph is ignored.
            if (-1 == col_num) {
                continue;
            }
            // Sets or clears the mapped bit according to glyph bit i. Every segment is written
            // either way, so whatever the slot showed before is fully replaced.
            if ((GenericMap.MAP_TABLE_16LSB[i] & type_char) != 0) //bit check
            {
                // For the bit-map types, the whole code is a bit number. For example, 0x4a is 74,
                // which lands in byte 15 - 9 = 6 at bit 2.
                if(Util.isYHT(mContext) == Util.SingleSpinMachine.HONG  || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                    bit_num = col_num;
                    bit_num = bit_num & 0xff;
                    lcd_da_table_byte16[15-bit_num/8] |= (1 << (bit_num%8));
                }
                // For the word table, the same code 0x4a selects word (0x4a & 0x7f) >> 4 = 4 and
                // the mask in MAP_TABLE_16LSB[10]. The word table is edited for every type, but
                // frameOfTables stores it only for the non-bit-map types.
                type_num = GenericMap.MAP_TABLE_16LSB[col_num & 0x0f];//suppose 0x4a&0x0f=0x0a.then this equal table[10]
                lcd_da_table[(col_num & 0x7f) >> 4] |= type_num;
            } else {
                if(Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2|| Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                    bit_num = col_num;
                    bit_num = bit_num & 0xff;
                    lcd_da_table_byte16[15-bit_num/8] &= ~(1 << (bit_num%8));
                }
                type_num = GenericMap.MAP_TABLE_16LSB[col_num & 0x0f];
                lcd_da_table[(col_num & 0x7f) >> 4] &= ~type_num;
            }
        }
        // Packs, stores and returns the frame for the current machine type.
        byte[] byteData = frameOfTables(mContext);

        return byteData;
    }

    /**
     * Same drawing as the eighth slot, but at address 128, which is 16 * 8, the ninth slot. The
     * resulting frame is also sent to SettingManager behind a 0x09 byte.
     */
    public static byte[] Drv_9_lcdPrintfString(Context mContext, int string_position_9) {
        Util.WLog(mContext, "LcdLog", "singleMachine|Drv_9_lcdPrintfString|string_position_9 =" + string_position_9);
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
        if(lcd_da_table_byte16_hex != null){
            lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
        }
        char ch = GenericMap.LCD_ASCII_LATTICE[string_position_9];
        char type_num = 0;
        // Slot 8 lies past the eight slots covered by the string printers, which use addresses 0
        // to 112.
        int address = 128;
        for (int i = 0; i < 16; i++) {
            byte col_num = 0;
            switch (Util.isYHT(mContext)) {
                case PUBLIC:
                    col_num = GenericMap.Char2Ram[address + i];
                    break;
                case LK:
                    col_num = LKMap.Lk_Char2Ram[address + i];
                    break;
                case YHT:
                    col_num = YHTMap.yht_Char2Ram[address + i];
                    break;
                case KT2:
                    col_num = KTMap2.ht2_Char2Ram[address + i];
                    // For KT2 and KT, the glyph is replaced by the type's own lattice entry. The
                    // same value is re-read on each pass of the loop.
                    ch = KTMap2.KT2_LCD_ASCII_LATTICE[string_position_9];
                    break;
                case HONG:
                    col_num = HongtutongMap.hong_Char2Ram[address + i];
                    break;
                case HTT2:
                    col_num = HongtutongMap2.htt2_Char2Ram[address + i];
                    break;
                case KT:
                    col_num = KTMap.ht_Char2Ram[address + i];
                    ch = KTMap.KT_LCD_ASCII_LATTICE[string_position_9];
                    break;
                default:
                    col_num = GenericMap.Char2Ram[address + i];
                    break;
            }
            int bit_num = 0;
            if (-1 == col_num) {
                continue;
            }
            if ((GenericMap.MAP_TABLE_16LSB[i] & ch) != 0) //bit check
            {
                if(Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                    bit_num = col_num;
                    bit_num = bit_num & 0xff;
                    lcd_da_table_byte16[15-bit_num/8] |= (1 << (bit_num%8));
                }
                type_num = GenericMap.MAP_TABLE_16LSB[col_num & 0x0f];
                lcd_da_table[(col_num & 0x7f) >> 4] |= type_num;
            } else {
                if(Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                    bit_num = col_num;
                    bit_num = bit_num & 0xff;
                    lcd_da_table_byte16[15-bit_num/8] &= ~(1 << (bit_num%8));
                }
                type_num = GenericMap.MAP_TABLE_16LSB[col_num & 0x0f];
                lcd_da_table[(col_num & 0x7f) >> 4] &= ~type_num;
            }
        }
        byte[] byteData = frameOfTables(mContext);

        try{
            // Any exception from sending is printed and swallowed, so the frame is still returned
            // and stored even if the report fails.
            SettingManager.getInstance().reporTestMcuInfor(Util.byteMerger(new byte[]{0x09},byteData));
        }catch (Exception e){
            e.printStackTrace();
        }

        return byteData;
    }

    /**
     * Sets or clears the three CDP icons in the word view, packs all eight words and stores them.
     * The bit map is not touched.
     */
    public static byte[] Drv_LcdDisplayGenericIcon(Context mContext, boolean cdp1, boolean cdp2, boolean cdp3) {
        Util.WLog(mContext, "LcdLog", "singleMachine|Drv_LcdDisplayIcon");
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        // Enum ordinals index ICON_ATTRIBUTE_TABLE, so the enum order must match the table order.
        int posCdp1 = GenericMap.icons.E_ICON_CDP1.ordinal();
        int posCdp2 = GenericMap.icons.E_ICON_CDP2.ordinal();
        int posCdp3 = GenericMap.icons.E_ICON_CDP3.ordinal();
        if (cdp1) {
            lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] = (char) (lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] | GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_bit);
        } else {
            lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] = (char) (lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] & ~GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_bit);
        }
        if (cdp2) {
            // The word index for CDP2 and for CDP3 is taken from CDP1's icon_pos entry, while each
            // bit mask comes from that icon's own entry.
            lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] = (char) (lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] | GenericMap.ICON_ATTRIBUTE_TABLE[posCdp2].icon_bit);
        } else {
            lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] = (char) (lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] & ~GenericMap.ICON_ATTRIBUTE_TABLE[posCdp2].icon_bit);
        }
        if (cdp3) {
            lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] = (char) (lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] | GenericMap.ICON_ATTRIBUTE_TABLE[posCdp3].icon_bit);
        } else {
            lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] = (char) (lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[posCdp1].icon_pos] & ~GenericMap.ICON_ATTRIBUTE_TABLE[posCdp3].icon_bit);
        }
        // Packs the words high byte first: word i becomes bytes 2i and 2i+1. For example, word
        // 0x1234 gives 0x12 then 0x34.
        byte[] byteData = new byte[16];
        for (int i = 0; i < 8; i++) {
            byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
            byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
        }
        // Writes the eight chars back as a String, which is the form that the reload at the top of
        // each method reads.
        Settings.System.putString(mContext.getContentResolver(), "lcd_da_table", String.valueOf(lcd_da_table));
        return byteData;
    }

    /**
     * Sets or clears one icon in the word view. An ordinal beyond the attribute table changes
     * nothing, but the current frame is still packed, stored and returned.
     */
    public static byte[] Drv_LcdDisplayIcon(Context mContext, GenericMap.icons iconsPos, boolean show) {
        Util.WLog(mContext, "LcdLog", "singleMachine|Drv_LcdDisplayIcon");
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        if (iconsPos.ordinal() < GenericMap.ICON_ATTRIBUTE_TABLE.length) {
            if (show) {
                lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] = (char) (lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] | GenericMap.ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_bit);
            } else {
                lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] = (char) (lcd_da_table[GenericMap.ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] & ~GenericMap.ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_bit);
            }
        }
        byte[] byteData = new byte[16];
        for (int i = 0; i < 8; i++) {
            byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
            byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
        }
        Settings.System.putString(mContext.getContentResolver(), "lcd_da_table", String.valueOf(lcd_da_table));
        return byteData;
    }

    /**
     * HONG icon update on the bit map only. ICON_ATTRIBUTE_HONG_BYTES gives the icon's bit number,
     * not a word and mask.
     */
    public static byte[] Drv_LcdDisplayIcon(Context mContext, HongtutongMap.Hong_icons iconsPos, boolean show) {
        Util.WLog(mContext, "LcdLog", "singleMachine|Drv_LcdDisplayIcon");
        String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
        if(lcd_da_table_byte16_hex != null){
            lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
        }
        if (iconsPos.ordinal() < HongtutongMap.ICON_ATTRIBUTE_HONG_BYTES.length) {
            // For example, bit number 20 means byte 15 - 2 = 13, mask 1 << 4 = 0x10. The & 0xff
            // turns a negative byte entry into 128 to 255.
            int bit_num = HongtutongMap.ICON_ATTRIBUTE_HONG_BYTES[iconsPos.ordinal()];
            if (show) {
                bit_num = bit_num & 0xff;
                lcd_da_table_byte16[15-bit_num/8] |= (1 << (bit_num%8));
            } else {
                bit_num = bit_num & 0xff;
                lcd_da_table_byte16[15-bit_num/8] &= ~(1 << (bit_num%8));
            }
        }
        // Copies into a new array, so the caller's frame is separate from the static bit map.
        byte[] byteData = new byte[16];
        for (int i = 0; i < 16; i++) {
            byteData[i] = (byte) (lcd_da_table_byte16[i] & 0xff);
        }

        // Stores the updated bit map as hex so that the next reload through LcdShowManager sees
        // this change.
        String ret = byte2hex(byteData);
        LcdShowManager.getIntance().set_lcd_da_table_byte16(ret);
        return byteData;
    }

    /**
     * HTT2 icon update, the same as the HONG one except for its table. It writes no log.
     */
    public static byte[] Drv_LcdDisplayIcon(Context mContext, HongtutongMap2.HTT2_icons iconsPos, boolean show) {
        String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
        if(lcd_da_table_byte16_hex != null){
            lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
        }
        if (iconsPos.ordinal() < HongtutongMap2.ICON_ATTRIBUTE_HTT2_BYTES.length) {
            int bit_num = HongtutongMap2.ICON_ATTRIBUTE_HTT2_BYTES[iconsPos.ordinal()];
            if (show) {
                bit_num = bit_num & 0xff;
                lcd_da_table_byte16[15-bit_num/8] |= (1 << (bit_num%8));
            } else {
                bit_num = bit_num & 0xff;
                lcd_da_table_byte16[15-bit_num/8] &= ~(1 << (bit_num%8));
            }
        }
        byte[] byteData = new byte[16];
        for (int i = 0; i < 16; i++) {
            byteData[i] = (byte) (lcd_da_table_byte16[i] & 0xff);
        }
        String ret = byte2hex(byteData);
        LcdShowManager.getIntance().set_lcd_da_table_byte16(ret);
        return byteData;
    }

    /**
     * KT icon update on the word view. It holds the class lock, so it never runs at the same time
     * as the other synchronized overloads. Methods without synchronized do not take this lock.
     */
    public synchronized static byte[] Drv_LcdDisplayIcon(Context mContext, KTMap.ht_icons iconsPos, boolean show) {
        Util.WLog(mContext, "LcdLog", "KT|singleMachine|Drv_LcdDisplayIcon");
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        if (iconsPos.ordinal() < KTMap.HT_ICON_ATTRIBUTE_TABLE.length) {
            if (show) {
                lcd_da_table[KTMap.HT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] = (char) (lcd_da_table[KTMap.HT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] | KTMap.HT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_bit);
            } else {
                lcd_da_table[KTMap.HT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] = (char) (lcd_da_table[KTMap.HT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] & ~KTMap.HT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_bit);
            }
        }
        byte[] byteData = new byte[16];
        for (int i = 0; i < 8; i++) {
            byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
            byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
        }
        Settings.System.putString(mContext.getContentResolver(), "lcd_da_table", String.valueOf(lcd_da_table));
        return byteData;
    }

    /**
     * KT2 icon update on the word view, with its own attribute table and the same class lock as
     * the KT overload.
     */
    public synchronized static byte[] Drv_LcdDisplayIcon(Context mContext, KTMap2.ht2_icons iconsPos, boolean show) {
        Util.WLog(mContext, "LcdLog", "KT|singleMachine|Drv_LcdDisplayIcon");
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        if (iconsPos.ordinal() < KTMap2.KT2_ICON_ATTRIBUTE_TABLE.length) {
            if (show) {
                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_bit);
            } else {
                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] & ~KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_bit);
            }
        }
        byte[] byteData = new byte[16];
        for (int i = 0; i < 8; i++) {
            byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
            byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
        }
        Settings.System.putString(mContext.getContentResolver(), "lcd_da_table", String.valueOf(lcd_da_table));
        return byteData;
    }

    /**
     * LK variant of the bit-map icon update.
     */
    public synchronized static byte[] Drv_LcdDisplayIcon(Context mContext, LKMap.LK_icons iconsPos, boolean show) {
        // LK keeps only the bit map, so the word view is neither read nor written here.
        String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
        if(lcd_da_table_byte16_hex != null){
            lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
        }
        // Each LK table entry is a bit number, handled the same way as for HONG and HTT2.
        if (iconsPos.ordinal() < LKMap.LK_ICON_ATTRIBUTE_TABLE.length) {
            int bit_num = LKMap.LK_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()];
            if (show) {
                bit_num = bit_num & 0xff;
                lcd_da_table_byte16[15-bit_num/8] |= (1 << (bit_num%8));
            } else {
                bit_num = bit_num & 0xff;
                lcd_da_table_byte16[15-bit_num/8] &= ~(1 << (bit_num%8));
            }
        }
        byte[] byteData_ = new byte[16];
        for (int i = 0; i < 16; i++) {
            byteData_[i] = (byte) (lcd_da_table_byte16[i] & 0xff);
        }
        String ret = byte2hex(byteData_);
        LcdShowManager.getIntance().set_lcd_da_table_byte16(ret);
        return byteData_;
    }

    /**
     * YHT icon update on the word view, with its own attribute table.
     */
    public synchronized static byte[] Drv_LcdDisplayIcon(Context mContext, YHTMap.yht_icons iconsPos, boolean show) {
        Util.WLog(mContext, "LcdLog", "YHT|singleMachine|Drv_LcdDisplayIcon");
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        if (iconsPos.ordinal() < YHTMap.YHT_ICON_ATTRIBUTE_TABLE.length) {
            if (show) {
                lcd_da_table[YHTMap.YHT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] = (char) (lcd_da_table[YHTMap.YHT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] | YHTMap.YHT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_bit);
            } else {
                lcd_da_table[YHTMap.YHT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] = (char) (lcd_da_table[YHTMap.YHT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_pos] & ~YHTMap.YHT_ICON_ATTRIBUTE_TABLE[iconsPos.ordinal()].icon_bit);
            }
        }
        byte[] byteData = new byte[16];
        for (int i = 0; i < 8; i++) {
            byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
            byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
        }
        Settings.System.putString(mContext.getContentResolver(), "lcd_da_table", String.valueOf(lcd_da_table));
        return byteData;
    }


    /**
     * Every machine type, HTT2 and KT included through default, ends up in the generic CDP update.
     */
    public static byte[] Drv_LcdDisplayIcon(Context mContext, boolean cdp1, boolean cdp2, boolean cdp3) {
        switch (Util.isYHT(mContext)) {
            case PUBLIC:
                return Drv_LcdDisplayGenericIcon(mContext, cdp1, cdp2, cdp3);
            case LK:
                return Drv_LcdDisplayGenericIcon(mContext, cdp1, cdp2, cdp3);
            case YHT:
                return Drv_LcdDisplayGenericIcon(mContext, cdp1, cdp2, cdp3);
            case KT2:
                return Drv_LcdDisplayGenericIcon(mContext, cdp1, cdp2, cdp3);
            case HONG:
                return Drv_LcdDisplayGenericIcon(mContext, cdp1, cdp2, cdp3);
            default:
                return Drv_LcdDisplayGenericIcon(mContext, cdp1, cdp2, cdp3);
        }
    }

    /**
     * Draws the first eight bytes of string_bytes into slots 0 to 7. The array must hold at least
     * eight bytes, or indexing throws. Extra bytes are ignored.
     */
    public static byte[] Drv_lcdPrintfString(Context mContext, byte[] string_bytes) {
        Util.WLog(mContext, "LcdLog", "singleMachine|Drv_lcdPrintfString:" + new String(string_bytes));
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
        if(lcd_da_table_byte16_hex != null){
            lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
        }
        // Slot k starts at Char2Ram address 16 * k, so slot 7 starts at 112.
        for (int k = 0; k < 8; k++)
        {
            int charNum = k;
            byte temp = string_bytes[k];
            // The 0x7f mask keeps the index within 0 to 127 for the generic lattice. The KT and
            // KT2 lookups below index with the raw byte.
            char ch = GenericMap.LCD_ASCII_LATTICE[temp & 0x7f];
            int address;

            switch (Util.isYHT(mContext)) {
                case PUBLIC:
                    // The address is the same for every type. Only the lattice source differs, for
                    // KT2 and KT.
                    address = 16 * charNum;
                    break;
                case LK:
                    address = 16 * charNum;
                    break;
                case YHT:
                    address = 16 * charNum;
                    break;
                case KT2:
                    address = 16 * charNum;
                    ch = KTMap2.KT2_LCD_ASCII_LATTICE[string_bytes[k]];
                    break;
                case HONG:
                    address = 16 * charNum;
                    break;
                case HTT2:
                    address = 16 * charNum;
                    break;
                case KT:
                    address = 16 * charNum;
                    ch = KTMap.KT_LCD_ASCII_LATTICE[string_bytes[k]];
                    break;
                default:
                    address = 16 * charNum;
                    break;
            }
            int bit_num = 0;
            char type_num = 0;
            // The per-segment loop matches the single-slot printers: -1 codes are skipped, and
            // every other code is set or cleared from the glyph bit.
            for (int i = 0; i < 16; i++) {
                byte col_num = 0x00;
                switch (Util.isYHT(mContext)) {
                    case PUBLIC:
                        col_num = GenericMap.Char2Ram[address + i];
                        break;
                    case LK:
                        col_num = LKMap.Lk_Char2Ram[address + i];
                        break;
                    case YHT:
                        col_num = YHTMap.yht_Char2Ram[address + i];
                        break;
                    case KT2:
                        col_num = KTMap2.ht2_Char2Ram[address + i];
                        break;
                    case HONG:
                        col_num = HongtutongMap.hong_Char2Ram[address + i];
                        break;
                    case HTT2:
                        col_num = HongtutongMap2.htt2_Char2Ram[address + i];
                        break;
                    case KT:
                        col_num = KTMap.ht_Char2Ram[address + i];
                        break;
                    default:
                        col_num = GenericMap.Char2Ram[address + i];
                        break;
                }
                if (-1 == col_num) {
                    continue;
                }
                if ((GenericMap.MAP_TABLE_16LSB[i] & ch) != 0) //bit check
                {
                    // Writes the bit-map bit for HONG, HTT2 and LK. The next line still edits the
                    // word table for every type.
                    if(Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                        bit_num = col_num;
                        bit_num = bit_num & 0xff;
                        lcd_da_table_byte16[15-bit_num/8] |= (1 << (bit_num%8));
                    }

                    type_num = GenericMap.MAP_TABLE_16LSB[col_num & 0x0f];
                    lcd_da_table[(col_num & 0x7f) >> 4] |= type_num;
                } else {
                    if(Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                        bit_num = col_num;
                        bit_num = bit_num & 0xff;
                        lcd_da_table_byte16[15-bit_num/8] &= ~(1 << (bit_num%8));
                    }
                    type_num = GenericMap.MAP_TABLE_16LSB[col_num & 0x0f];
                    lcd_da_table[(col_num & 0x7f) >> 4] &= ~type_num;
                }
            }
        }
        // Packs and stores once, after all eight slots are drawn, not once per character.
        byte[] byteData = frameOfTables(mContext);

        return byteData;
    }

    /**
     * Draws string_bytes into slots string_head to char_num, both inclusive. Slot k takes byte k -
     * string_head. For example, head 2 and char_num 4 write bytes 0, 1 and 2 into slots 2, 3 and
     * 4. The array therefore needs char_num - string_head + 1 bytes.
     */
    public static byte[] Drv_lcdPrintfString(Context mContext, byte[] string_bytes, int string_head, int char_num) {
        Util.WLog(mContext, "LcdLog", "singleMachine|Drv_lcdPrintfString");
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
        if(lcd_da_table_byte16_hex != null){
            lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
        }
        for (int k = string_head; k <= char_num; k++)
        {
            int charNum = k;
            // No mask is applied to the byte here, so the lattice is indexed with its raw value.
            char ch = GenericMap.LCD_ASCII_LATTICE[string_bytes[k - string_head]];
            int address;

            // HONG and HTT2 fall through to default, which gives the same address.
            switch (Util.isYHT(mContext)) {
                case PUBLIC:
                    address = 16 * charNum;
                    break;
                case LK:
                    address = 16 * charNum;
                    break;
                case YHT:
                    address = 16 * charNum;
                    break;
                case KT2:
                    address = 16 * charNum;
                    ch = KTMap2.KT2_LCD_ASCII_LATTICE[string_bytes[k - string_head]];
                    break;
                case KT:
                    address = 16 * charNum;
                    ch = KTMap.KT_LCD_ASCII_LATTICE[string_bytes[k - string_head]];
                    break;
                default:
                    address = 16 * charNum;
                    break;
            }
            int bit_num = 0;
            char type_num = 0;
            for (int i = 0; i < 16; i++) {
                byte col_num = 0x00;
                switch (Util.isYHT(mContext)) {
                    case PUBLIC:
                        col_num = GenericMap.Char2Ram[address + i];
                        break;
                    case LK:
                        col_num = LKMap.Lk_Char2Ram[address + i];
                        break;
                    case YHT:
                        col_num = YHTMap.yht_Char2Ram[address + i];
                        break;
                    case KT2:
                        col_num = KTMap2.ht2_Char2Ram[address + i];
                        break;
                    case HONG:
                        col_num = HongtutongMap.hong_Char2Ram[address + i];
                        break;
                    case HTT2:
                        col_num = HongtutongMap2.htt2_Char2Ram[address + i];
                        break;
                    case KT:
                        col_num = KTMap.ht_Char2Ram[address + i];
                        break;
                    default:
                        col_num = GenericMap.Char2Ram[address + i];
                        break;
                }
                if (-1 == col_num) {
                    continue;
                }
                if ((GenericMap.MAP_TABLE_16LSB[i] & ch) != 0) //bit check
                {
                    if(Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                        bit_num = col_num;
                        bit_num = bit_num & 0xff;
                        lcd_da_table_byte16[15-bit_num/8] |= (1 << (bit_num%8));
                    }
                    type_num = GenericMap.MAP_TABLE_16LSB[col_num & 0x0f];
                    // The word index here is col_num >> 4, taken straight from the byte code.
                    lcd_da_table[col_num >> 4] |= type_num;
                } else {
                    if(Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                        bit_num = col_num;
                        bit_num = bit_num & 0xff;
                        lcd_da_table_byte16[15-bit_num/8] &= ~(1 << (bit_num%8));
                    }
                    type_num = GenericMap.MAP_TABLE_16LSB[col_num & 0x0f];
                    lcd_da_table[col_num >> 4] &= ~type_num;
                }
            }
        }
        byte[] byteData = frameOfTables(mContext);
        return byteData;
    }

    /**
     * Two uppercase hex digits per byte, in array order. For example, {0x0A, (byte) 0xFF} gives
     * "0AFF", and an empty array gives "".
     */
    public static final String byte2hex(byte[] b) {

        if (b != null) {
            String strResult = "";
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255. Without it, (byte) -1
                // would print as ffffffff.
                String tmp = Integer.toHexString(0xFF & b[i]);
                if (tmp.length() == 1) {
                    // A single digit gets a leading zero, so every byte takes exactly two
                    // characters. hex2byte relies on this.
                    strResult = strResult + "0" + tmp;
                } else {
                    strResult = strResult + tmp;
                }
            }
            return strResult.toUpperCase();
        } else {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
    }

    /**
     * Reloads both views and returns the frame for the current type without editing it.
     */
    public static byte[] getCurrentBytes(Context mContext) {
        Util.WLog(mContext, "LcdLog", "singleMachine|getCurrentBytes");
        if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
            lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
        }
        String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
        if(lcd_da_table_byte16_hex != null){
            lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
        }
        byte[] byteData = new byte[16];
        if (Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
            // For the bit-map types it returns the static array itself, not a copy, so writing
            // into the result changes the shared state.
            return lcd_da_table_byte16;
        }else{
            for (int i = 0; i < 8; i++) {
                byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
                byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
            }
            return byteData;
        }
    }

    /**
     * The frame of the tables just drawn, which it also keeps: HONG, HTT2 and LK send the bit map
     * as is; the other types pack the eight words high byte first.
     */
    private static byte[] frameOfTables(Context mContext) {
        // Runs after drawing. Only the view that matches the machine type is packed and persisted.
        byte[] byteData = new byte[16];
        if (Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
            for (int i = 0; i < 16; i++) {
                // Copies the bit map into the new array, so the caller gets its own frame.
                byteData[i] = (byte) (lcd_da_table_byte16[i] & 0xff);
            }
            String ret = byte2hex(byteData);
            LcdShowManager.getIntance().set_lcd_da_table_byte16(ret);
        }else{
            for (int i = 0; i < 8; i++) {
                byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
                byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
            }
            // Only the word view is saved for these types, in the form that each reload reads
            // back.
            Settings.System.putString(mContext.getContentResolver(), "lcd_da_table", String.valueOf(lcd_da_table));
        }
        return byteData;
    }

    /**
     * Inverse of byte2hex. For example, "0AFF" gives {0x0A, (byte) 0xFF}. Odd length throws
     * IllegalArgumentException, a non-hex pair throws NumberFormatException, and null throws
     * NullPointerException at length().
     */
    public static final byte[] hex2byte(String inHex) throws IllegalArgumentException {

        if (inHex.length() % 2 == 0) {

            char[] Achar = inHex.toCharArray();
            byte[] resultByte = new byte[inHex.length() / 2];
            for (int i = 0, j = 0, length = inHex.length(); i < length; j++) {
                // Takes the characters two at a time, and i moves by 2 while j moves by 1, so
                // output byte j comes from characters 2j and 2j+1.
                String byteStr = "" + Achar[i] + Achar[i + 1];
                Integer inttmp = new Integer(Integer.parseInt(byteStr, 16) & 0xFF);
                resultByte[j] = inttmp.byteValue();
                i += 2;
            }
            return resultByte;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * On a new thread, draws " WELCOME " and then, five seconds later, " BYE BYE". Only the first
     * eight bytes of each are drawn.
     */
    public static void lod_test(final Context mContext) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Drv_lcdPrintfString(mContext, " WELCOME ".getBytes());
                SystemClock.sleep(5000);
                Drv_lcdPrintfString(mContext, " BYE BYE".getBytes());
            }
        }.start();
    }

    /**
     * Replaces the word view from a 16-byte frame packed high byte first and saves it to Settings.
     * Bytes 0x12, 0x34 become word 0x1234. The bit map is left as it is. The array needs at least
     * 16 bytes.
     */
    public static void refreshData(byte[] lcd_da_table_bytes, Context mContext) {
        Util.WLog(mContext, "LcdLog", "singleMachine|refreshData");
        for (int i = 0; i < 8; i++) {
            lcd_da_table[i] = (char) (((lcd_da_table_bytes[i * 2] & 0xff) << 8 | (lcd_da_table_bytes[i * 2 + 1] & 0xff)));
        }
        Settings.System.putString(mContext.getContentResolver(), "lcd_da_table", String.valueOf(lcd_da_table));
    }

    /**
     * Reloads both views and sends the current frame behind a 0x09 byte, without editing it.
     */
    public static void reportLcdInfor(Context mContext) {
        // Only RemoteException is caught. An exception from hex2byte or the settings calls reaches
        // the caller.
        try{
            Util.WLog(mContext, "LcdLog", "70 09 singleMachine|getCurrentBytes");
            if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
                lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
            }
            String lcd_da_table_byte16_hex = LcdShowManager.getIntance().get_lcd_da_table_byte16();
            if(lcd_da_table_byte16_hex != null){
                lcd_da_table_byte16 = hex2byte(lcd_da_table_byte16_hex);
            }
            byte[] byteData = new byte[16];
            if (Util.isYHT(mContext) == Util.SingleSpinMachine.HONG || Util.isYHT(mContext) == Util.SingleSpinMachine.HTT2 || Util.isYHT(mContext) == Util.SingleSpinMachine.LK){
                for(int i=0; i<16; i++){
                    byteData[i] = lcd_da_table_byte16[i];
                }
                SettingManager.getInstance().reporTestMcuInfor(Util.byteMerger(new byte[]{0x09},byteData));
            }else{
                for (int i = 0; i < 8; i++) {
                    byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
                    byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
                }
                SettingManager.getInstance().reporTestMcuInfor(Util.byteMerger(new byte[]{0x09},byteData));
            }

        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Resets the test counter and sends an all-0xFF frame with one bit cleared. With the counter
     * at 0, byte 15 becomes 0xFF - 1 = 0xFE.
     */
    public static void resettestLCD() {
        testCounter = 0;
        try {
            byte[] bytes = new byte[16];
            for (int i = 0; i < 8; i++) {
                bytes[i * 2 + 1] = (byte) (0xff);
                bytes[i * 2] = (byte) (0xff);
            }
            bytes[15 - testCounter/16] -= (1 << (testCounter%8));
            SettingManager.getInstance().reporTestMcuInfor(Util.byteMerger(new byte[]{0x09},bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start_KT2_Animation(final Context mContext) {
        // Starts a Timer that ticks at once and then every 600 ms. Each call starts another timer,
        // and all of them share animationStep and the word view.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {

                try {
                    // Reloads each tick, so icon changes made by other code between ticks are kept
                    // apart from the bits this animation writes.
                    if ((Settings.System.getString(mContext.getContentResolver(), "lcd_da_table")) != null) {
                        lcd_da_table = Settings.System.getString(mContext.getContentResolver(), "lcd_da_table").toCharArray();
                    }
                    // Ordinals index KT2_ICON_ATTRIBUTE_TABLE, the same lookup that
                    // Drv_LcdDisplayIcon uses for KT2.
                    int iconL2 = KTMap2.ht2_icons.E_ICON_L2.ordinal();
                    int iconL4 = KTMap2.ht2_icons.E_ICON_L4.ordinal();
                    int iconL5 = KTMap2.ht2_icons.E_ICON_l5.ordinal();
                    int iconS1 = KTMap2.ht2_icons.E_ICON_S1.ordinal();
                    int iconS2 = KTMap2.ht2_icons.E_ICON_S2.ordinal();
                    int iconS3 = KTMap2.ht2_icons.E_ICON_S3.ordinal();
                    //L2
                    lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_bit);
                    // L2 has just been lit, then the phase advances. Starting from 0, one cycle
                    // takes four ticks, or 2.4 seconds.
                    animationStep += 1;
                    // On the fourth tick L2, L4 and L5 are all cleared, including the L2 lit just
                    // above, and the phase restarts at 0. The S icons keep their step-3 state.
                    if(animationStep==4)
                    {
                        lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_pos] & ~KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_bit);
                        lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL4].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL4].icon_pos] & ~KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL4].icon_bit);
                        lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL5].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL5].icon_pos] & ~KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL5].icon_bit);
                        animationStep = 0;
                    }
                    else
                    {
                        switch(animationStep)
                        {
                            // Step 1 lights L2, then S2 and S3 with S1 off. S1 is set first and
                            // then cleared, so it ends off.
                            case 1:
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL2].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_pos] & ~KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_bit);
                                break;
                            // Step 2 adds L4 and leaves S1 and S3 on with S2 off.
                            case 2:
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL4].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL4].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL4].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_pos] & ~KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_bit);
                                break;
                            // Step 3 adds L5 and leaves S1 and S2 on with S3 off.
                            case 3:
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL5].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL5].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconL5].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS1].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS2].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_pos] | KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_bit);
                                lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_pos] = (char) (lcd_da_table[KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_pos] & ~KTMap2.KT2_ICON_ATTRIBUTE_TABLE[iconS3].icon_bit);
                                break;
                            default:
                                break;
                        }
                    }

                    // Same high-byte-first packing as the icon methods. The frame is both stored
                    // and sent each tick.
                    byte[] byteData = new byte[16];
                    for (int i = 0; i < 8; i++) {
                        byteData[i * 2 + 1] = (byte) (lcd_da_table[i] & 0xff);
                        byteData[i * 2] = (byte) ((lcd_da_table[i] >> 8) & 0xff);
                    }

                    Settings.System.putString(mContext.getContentResolver(), "lcd_da_table", String.valueOf(lcd_da_table));
                    // An exception from sending is printed and swallowed, so the next tick still
                    // runs.
                    SettingManager.getInstance().reporTestMcuInfor(Util.byteMerger(new byte[]{0x09},byteData));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 0, 600);
    }

    /**
     * Sends an all-0xFF frame with one bit cleared. That bit moves forward by one on each call
     * while testCounter is below 0x80.
     */
    public static void testLCD(Context mContext) {
        try {
            byte[] bytes = new byte[16];
            bytes[0] = 0x51;
            bytes[1] = 0x0c;
            bytes[2] = 0x00;
            bytes[3] = 0x01;
            bytes[4] = 0x00;
            bytes[5] = 0x00;
            bytes[6] = 0x00;
            bytes[7] = 0x00;
            bytes[8] = 0x00;
            bytes[9] = 0x00;
            bytes[10] = 0x00;
            bytes[11] = 0x00;
            bytes[12] = 0x00;
            bytes[13] = 0x00;
            bytes[14] = 0x00;
            bytes[15] = 0x00;
            // Fills all 16 bytes with 0xFF, so every byte assigned above is replaced before the
            // frame is used.
            for (int i = 0; i < 8; i++) {
                bytes[i * 2 + 1] = (byte) (0xff);
                bytes[i * 2] = (byte) (0xff);
            }

            // testCounter is raised before use, so the first call clears bit 1 of byte 15 and
            // gives 0xFD.
            if(testCounter<0x80){
                testCounter++;
                Log.d("TESTLCD","LcdLog70 09       Integer:"+testCounter+"  Hex:0x"+ Integer.toHexString(testCounter));

                // Subtracting works as clearing because the bit is known to be 1. For example,
                // counter 9 gives byte 15 - 1 = 14, minus 1 << 1, so 0xFD.
                bytes[15 - testCounter/8] -= (1 << (testCounter%8));
            }

            String hex = "";
            String binary = "";
            // Builds hex and binary text of the frame for the log. Neither format pads, so 0x0F
            // prints as "f" and "1111".
            for(int i=0; i<bytes.length;i++){
                hex += Integer.toHexString(bytes[i]&0xff) + " ";
                binary += Integer.toBinaryString(bytes[i]&0xff) + " ";
            }

            Log.d("TESTLCD","reporTestMcuInfor Bytes:HEx "+hex);
            Log.d("TESTLCD","reporTestMcuInfor Bytes:Bin "+binary);

            // Any exception, including one from the indexing above, is printed and swallowed.
            SettingManager.getInstance().reporTestMcuInfor(Util.byteMerger(new byte[]{0x09},bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One icon's place in the word view: icon_pos is the word index, 0 to 7, and icon_bit is the
     * mask that is ORed in to show the icon or cleared to hide it.
     */
    static class ICON_ATTRIBUTE {
        int icon_pos;
        char icon_bit;

        ICON_ATTRIBUTE(int icon_pos, char icon_bit) {
            this.icon_pos = icon_pos;
            // The cast changes nothing, because the parameter is already a char.
            this.icon_bit = (char) icon_bit;
        }
    }
}
