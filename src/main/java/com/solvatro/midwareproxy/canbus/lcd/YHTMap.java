/*
 * Lookup data for another LCD layout: a character table declared empty, an icon attribute table
 * and an icon enum. The table and the enum each hold 13 entries in matching order, so an icon's
 * ordinal can select its attribute entry by position.
 */
package com.solvatro.midwareproxy.canbus.lcd;

public class YHTMap {
    static byte[] yht_Char2Ram = {};
    /**
     * Each entry is a number and a single-bit 16-bit mask. By position, E_ICON_DOT (ordinal 11)
     * maps to (4, 0x0100) and E_ICON_COLON (ordinal 12) maps to (4, 0x0001).
     */
    public static singleMachine.ICON_ATTRIBUTE[] YHT_ICON_ATTRIBUTE_TABLE = {
            new singleMachine.ICON_ATTRIBUTE(7, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(7, (char) 0x0100),
            new singleMachine.ICON_ATTRIBUTE(7, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(6, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(6, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(4, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(3, (char) 0x0001),
            new singleMachine.ICON_ATTRIBUTE(3, (char) 0x0100),
            new singleMachine.ICON_ATTRIBUTE(3, (char) 0x1000),
            new singleMachine.ICON_ATTRIBUTE(2, (char) 0x0001),

            new singleMachine.ICON_ATTRIBUTE(1, (char) 0x0001),

            new singleMachine.ICON_ATTRIBUTE(4, (char) 0x0100),
            new singleMachine.ICON_ATTRIBUTE(4, (char) 0x0001),

    };

    /**
     * Order must stay aligned with YHT_ICON_ATTRIBUTE_TABLE, because moving a constant changes the
     * entry its ordinal picks.
     */
    public enum yht_icons {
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
