/*
 * Holds shared constants: key strings, the lengths 11 and 10, type code 4, and one mutable static
 * field.
 */
package com.solvatro.midware.radio;

public class RptMCURadioInfoIndInstant {
    public static final String KEY_AF_SEEK = "key_af_seek";
    public static final String KEY_AF_STATUS = "mRds_AF_OnOff";
    public static final String KEY_PRESET_PS_NAME_INDEX = "KEY_PRESET_PS_NAME_INDEX";
    public static final String KEY_PRESET_PS_NAME_STRING = "KEY_PRESET_PS_NAME_STRING";
    public static final int LEN_EBU_HEADER = 11;
    public static final int LEN_NO_EBU_HEDAER = 10;
    public static final int TYPE_PRESET_PS_NAME = 4;
    /**
     * Static and not final, so one assignment changes it for every reader; it starts at 0.
     */
    public static int EBU_HEADER;
}
