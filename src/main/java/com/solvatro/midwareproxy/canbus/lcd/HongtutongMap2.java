package com.solvatro.midwareproxy.canbus.lcd;

/**
 * The segment LCD of the HTT2 single machine: its character RAM columns, the bit of each icon in
 * the 128-bit icon map, and the icons the program drives. The tables are not in the tree.
 */
public class HongtutongMap2 {
    static byte[] htt2_Char2Ram = {};
    static byte[] ICON_ATTRIBUTE_HTT2_BYTES = {};

    public enum HTT2_icons {
        E_ICON_MP4,
        E_ICON_VCD,
        E_ICON_CD,
        E_ICON_DVD,
        E_ICON_L1,
        E_ICON_L2,
        E_ICON_L3,
        E_ICON_L4,
        E_ICON_CLAS,
        E_ICON_ROCK,
        E_ICON_POP,
        E_ICON_EQ,
        E_ICON_DOT,
        E_ICON_DISP,
        E_ICON_CDP1,
        E_ICON_CDP2,
        E_ICON_CDP3
    }
}
