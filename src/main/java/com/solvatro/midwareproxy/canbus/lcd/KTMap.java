package com.solvatro.midwareproxy.canbus.lcd;

/**
 * The segment LCD of the KT single machine: its character RAM columns, its character lattice, the
 * word and bit of each icon, and the icons the program drives. The tables are not in the tree.
 */
public class KTMap {
    static byte[] ht_Char2Ram = {};
    static char[] KT_LCD_ASCII_LATTICE = {};
    static singleMachine.ICON_ATTRIBUTE[] HT_ICON_ATTRIBUTE_TABLE = {};

    public enum ht_icons {
        E_ICON_T1,
        E_ICON_USB,
        E_ICON_SD,
        E_ICON_PTY,
        E_ICON_EON,
        E_ICON_AF,
        E_ICON_TP,
        E_ICON_TA,
        E_ICON_ST,
        E_ICON_DOT,
        E_ICON_COLON,
        E_ICON_RDS,
        E_ICON_EQ,
        E_ICON_LOUD,
        E_ICON_POP,
        E_ICON_ROCK,
        E_ICON_CLASS,
        E_ICON_ORDER,
        E_ICON_REPEAT,
        E_ICON_SHUFFLE
    }
}
