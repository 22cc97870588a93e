package com.solvatro.midware.constant;

/**
 * String keys for canbus settings. SOLVATRO_SWITCH_DOOR holds the value "switch_seat".
 */
public class CanbusConstant {
    public static final String SOLVATRO_AIR_DISPLAY_SETUP = "solvatro_air_display_setup";
    public static final String SOLVATRO_SWITCH_AC_TEMPERATURE = "solvatro_switch_ac_temperature";
    public static final String SOLVATRO_SWITCH_DOOR = "switch_seat";
    public static final String SOLVATRO_SWITCH_FRONT_CAMERA = "solvatro_switch_front_camera";

}
