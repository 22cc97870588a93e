/*
 * String keys for gear-reverse and wheel-speed values, plus an enum of two listener types.
 */
package com.solvatro.midwareproxy.dr;

public final class DrConstants {
    public static final String GEAR_REVERSE = "GEAR_REVERSE";
    public static final String WHEEL_SPEED = "WHEEL_SPEED";

    public enum DRNMEAListenerType {
        DR_CARPLAY, DR_ANDROID_AUTO
    }

}
