/*
 * Lowercase string names for climate and door control actions, grouped by their AIR_ or DOOR_
 * constant prefix.
 */
package com.solvatro.midware.constant;

public class CanbusControlAction {
    /**
     * Toggle names such as "ac", "auto", "power" and "in_out_cycle" have no prefix, while their
     * explicit _ON and _OFF forms start with "air_". Matching code must compare against the exact
     * form, because "ac" never equals "air_ac_on".
     */
    public static final String AIR_AC = "ac";
    public static final String AIR_AC_OFF = "air_ac_off";
    public static final String AIR_AC_ON = "air_ac_on";
    public static final String AIR_AUTO = "auto";
    public static final String AIR_BLOW_POSITIVE = "blow_positive";
    public static final String AIR_DUAL = "dual";
    public static final String AIR_FRONT_DEFOG = "front_defog";
    public static final String AIR_IN_OUT_CYCLE = "in_out_cycle";
    public static final String AIR_IN_OUT_CYCLE_OFF = "air_in_out_cycle_off";
    public static final String AIR_IN_OUT_CYCLE_ON = "air_in_out_cycle_on";
    /**
     * The left and right temperature steps are different strings from the plain up/down pair
     * below, so per-side and single-zone adjustments stay distinct.
     */
    public static final String AIR_LEFT_TEMPERATURE_DOWN = "air_left_temperature_down";
    public static final String AIR_LEFT_TEMPERATURE_UP = "air_left_temperature_up";
    public static final String AIR_POWER = "power";
    public static final String AIR_POWER_OFF = "air_power_off";
    public static final String AIR_POWER_ON = "air_power_on";
    public static final String AIR_REAR_DEFOG = "rear_defog";
    public static final String AIR_RIGHT_TEMPERATURE_DOWN = "air_right_temperature_down";
    public static final String AIR_RIGHT_TEMPERATURE_UP = "air_right_temperature_up";
    public static final String AIR_TEMPERATURE_DOWN = "air_temperature_down";
    /**
     * MAX and MIN name end values for temperature and fan, separate from the one-step up/down and
     * increase/decrease names.
     */
    public static final String AIR_TEMPERATURE_MAX = "air_temperature_max";
    public static final String AIR_TEMPERATURE_MIN = "air_temperature_min";
    public static final String AIR_TEMPERATURE_UP = "air_temperature_up";
    public static final String AIR_WIND_DECREASE = "air_wind_decrease";
    public static final String AIR_WIND_INCREASE = "air_wind_increase";
    public static final String AIR_WIND_MAX = "air_wind_max";
    public static final String AIR_WIND_MIN = "air_wind_min";
    /**
     * The door names all use the "door_" prefix and, unlike the climate values, have no on/off
     * forms.
     */
    public static final String DOOR_BACK = "door_back";
    public static final String DOOR_FRONT = "door_front";
    public static final String DOOR_LEFT_FRONT = "door_left_front";
    public static final String DOOR_LEFT_REAR = "door_left_rear";
    public static final String DOOR_RIGHT_FRONT = "door_right_front";
    public static final String DOOR_RIGHT_REAR = "door_right_rear";

}
