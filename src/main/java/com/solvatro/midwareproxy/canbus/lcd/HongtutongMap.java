package com.solvatro.midwareproxy.canbus.lcd;

/**
 * The segment LCD of the HONG single machine: its character RAM columns, the bit of each icon in
 * the 128-bit icon map, and the icons the program drives. The tables are not in the tree.
 */
public class HongtutongMap {
    static byte[] hong_Char2Ram = {};
    static byte[] ICON_ATTRIBUTE_HONG_BYTES = {};

    public enum Hong_icons {
        E_ICON_DVD,
        E_ICON_CD,
        E_ICON_USB,
        E_ICON_SD,
        E_ICON_DISC,
        E_ICON_PTY,
        E_ICON_EON,
        E_ICON_AF,
        E_ICON_TP,
        E_ICON_TA,
        E_ICON_ST,
        E_ICON_DOT,
        E_ICON_COLON
    }
}
