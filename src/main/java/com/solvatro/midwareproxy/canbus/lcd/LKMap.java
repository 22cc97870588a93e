/*
 * Declares two byte tables, both empty, and an enum of 17 icon names for another LCD layout.
 */
package com.solvatro.midwareproxy.canbus.lcd;

public class LKMap {
    public static byte[] Lk_Char2Ram = {};
    static byte[] LK_ICON_ATTRIBUTE_TABLE = {};

    /**
     * Constant order fixes each icon's ordinal.
     */
    public enum LK_icons {
        E_ICON_MP4,
        E_ICON_VCD,
        E_ICON_CD,
        E_ICON_LOUD,
        E_ICON_DVD,

        E_ICON_L1,
        E_ICON_L2,
        E_ICON_L3,
        E_ICON_L4,
        E_ICON_CLAS,

        E_ICON_ROCK,
        E_ICON_POP,
        E_ICON_EQ,
        E_ICON_INT,
        E_ICON_RPT,

        E_ICON_RDM,
        E_ICON_DOT,
    }
}
