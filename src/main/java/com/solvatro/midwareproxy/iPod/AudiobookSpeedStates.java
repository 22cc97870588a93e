/*
 * Defines byte codes for audiobook playback speed, maps them to display names, and steps through
 * them in a fixed cycle.
 */
package com.solvatro.midwareproxy.iPod;

public class AudiobookSpeedStates {
    public static final byte SPEED_INVALID = (byte) 0xFE;

    /**
     * As a signed Java byte, this value is -1.
     */
    public static final byte SPEED_SLOWER = (byte) 0xFF;

    public static final byte SPEED_NORMAL = 0;

    public static final byte SPEED_FASTER = 1;

    /**
     * SPEED_INVALID and any unlisted value get "unknown speed".
     */
    public static String getModeName(byte state) {
        String name = "unknown speed";
        switch (state) {
            case SPEED_SLOWER:
                name = "Slower";
                break;
            case SPEED_NORMAL:
                name = "Normal";
                break;
            case SPEED_FASTER:
                name = "Faster";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Cycles from Slower to Normal to Faster and back to Slower; SPEED_INVALID or any other value
     * restarts at Normal.
     */
    public static byte getNextSpeed(byte speed) {
        byte nextSpeed;
        switch (speed) {
            case SPEED_SLOWER:
                nextSpeed = SPEED_NORMAL;
                break;
            case SPEED_NORMAL:
                nextSpeed = SPEED_FASTER;
                break;
            case SPEED_FASTER:
                nextSpeed = SPEED_SLOWER;
                break;
            default:
                nextSpeed = SPEED_NORMAL;
                break;
        }

        return nextSpeed;
    }
}
