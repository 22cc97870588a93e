package com.solvatro.midwareproxy.canbus.reversingCamera;

/**
 * The radar of the reversing camera view. RadarLocation names each probe around the car, in the
 * order of its table in RadarInfoSwitchMaps.
 */
public class RadarInfo {

    public enum RadarLocation {
        FRONT_LEFT,
        FRONT_MID_LEFT,
        FRONT_MID_RIGHT,
        FRONT_RIGHT,
        REAR_LEFT,
        REAR_MID_LEFT,
        REAR_MID_RIGHT,
        REAR_RIGHT,
        LEFT_FRONT,
        LEFT_MID_FRONT,
        LEFT_MID_REAR,
        LEFT_REAR,
        RIGHT_FRONT,
        RIGHT_MID_FRONT,
        RIGHT_MID_REAR,
        RIGHT_REAR,
        FRONT_LEFT_PROBE,
        FRONT_RIGHT_PROBE,
        REAR_LEFT_PROBE,
        REAR_RIGHT_PROBE
    }
}
