/*
 * Lookup data for one LCD layout: two character tables that are declared empty, an icon attribute
 * table and an enum of icon names. The attribute table and the enum both hold 28 entries in
 * matching order, so an icon's ordinal can select its entry by position. Each entry pairs a small
 * number from 0 to 7 with a 16-bit mask that has a single bit set.
 */
package com.solvatro.midwareproxy.canbus.lcd;

public class KTMap2 {
    static byte[] ht2_Char2Ram = {};
    static char[] KT2_LCD_ASCII_LATTICE = {};
    /**
     * Entries are grouped by their first value: eight entries use 0, two use 7 and each value from
     * 1 to 6 has three. Position follows the icon enum below, so E_ICON_JAZZ (ordinal 8) maps to
     * entry (1, 0x0001) and E_ICON_LOUD (ordinal 27) maps to the last entry, (7, 0x1000).
     */
    static singleMachine.ICON_ATTRIBUTE[] KT2_ICON_ATTRIBUTE_TABLE = {
            new singleMachine.ICON_ATTRIBUTE(0, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(0, (char) 0x0010),
            new singleMachine.ICON_ATTRIBUTE(0, (char) 0x0100),
            new singleMachine.ICON_ATTRIBUTE(0, (char) 0x0200),
            new singleMachine.ICON_ATTRIBUTE(0, (char) 0x0800),
            new singleMachine.ICON_ATTRIBUTE(0, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(0, (char) 0x2000),
            new singleMachine.ICON_ATTRIBUTE(0, (char) 0x4000),
            new singleMachine.ICON_ATTRIBUTE(1, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(1, (char) 0x0010),
            new singleMachine.ICON_ATTRIBUTE(1, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(2, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(2, (char) 0x0010),
            new singleMachine.ICON_ATTRIBUTE(2, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(3, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(3, (char) 0x0010),
            new singleMachine.ICON_ATTRIBUTE(3, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(4, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(4, (char) 0x0010),
            new singleMachine.ICON_ATTRIBUTE(4, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(5, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(5, (char) 0x0010),
            new singleMachine.ICON_ATTRIBUTE(5, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(6, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(6, (char) 0x0010),
            new singleMachine.ICON_ATTRIBUTE(6, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(7, (char) 0x0010),
            new singleMachine.ICON_ATTRIBUTE(7, (char) 0x1000),
    };

    /**
     * Declaration order matters because ordinals line up with KT2_ICON_ATTRIBUTE_TABLE.
     * Reordering, inserting or removing a constant shifts every later icon onto another table
     * entry.
     */
    public enum ht2_icons {
        E_ICON_POP,
        E_ICON_ST,
        E_ICON_l5,
        E_ICON_L4,
        E_ICON_L2,
        E_ICON_S1,
        E_ICON_S2,
        E_ICON_S3,
        E_ICON_JAZZ,
        E_ICON_CLASS,
        E_ICON_ROCK,
        E_ICON_TA,
        E_ICON_AF,
        E_ICON_PTY,

        E_ICON_MP4,
        E_ICON_MP3,
        E_ICON_TP,
        E_ICON_USB,

        E_ICON_SD,
        E_ICON_MP5,
        E_ICON_DOT,
        E_ICON_COLON,

        E_ICON_BT,
        E_ICON_RDM,
        E_ICON_RPT,
        E_ICON_INT,

        E_ICON_P3,
        E_ICON_LOUD,
    }
}
