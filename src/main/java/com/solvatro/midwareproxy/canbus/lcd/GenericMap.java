package com.solvatro.midwareproxy.canbus.lcd;

/**
 * The segment LCD of the public single machine: its character RAM columns, its character lattice,
 * the word and bit of each icon, and the icons the program drives. The panel tables are not in
 * the tree. MAP_TABLE_16LSB is the mask of bit i of a 16-bit word.
 */
public class GenericMap {
    static byte[] Char2Ram = {};
    static char[] LCD_ASCII_LATTICE = {};
    static char[] MAP_TABLE_16LSB = {
            0x0001, 0x0002, 0x0004, 0x0008, 0x0010, 0x0020, 0x0040, 0x0080,
            0x0100, 0x0200, 0x0400, 0x0800, 0x1000, 0x2000, 0x4000, 0x8000
    };
    static singleMachine.ICON_ATTRIBUTE[] ICON_ATTRIBUTE_TABLE = {};

    public enum icons {
        E_ICON_CDP1,
        E_ICON_CDP2,
        E_ICON_CDP3,
        E_ICON_DOT
    }
}
