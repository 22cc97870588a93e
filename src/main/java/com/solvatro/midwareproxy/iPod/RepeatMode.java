/*
 * Names the three repeat modes (off, one track, all tracks) and steps from one to the next.
 */
package com.solvatro.midwareproxy.iPod;

/**
 * iPod Out模式下，重复播放模式类
 */
public class RepeatMode {

    public final static byte MODE_REPEAT_OFF = 0;
    public final static byte MODE_REPEAT_ONE_TRACK = 1;
    public final static byte MODE_REPEAT_ALL_TRACKS = 2;


    public static String getModeName(byte mode) {
        switch (mode) {
            case MODE_REPEAT_OFF:
                return "Repeat Off";
            case MODE_REPEAT_ALL_TRACKS:
                return "Repeat all tracks";
            case MODE_REPEAT_ONE_TRACK:
                return "Repeat one track";
        }
        return "";
    }

    /**
     * Cycles off, one, all, off by adding one and wrapping past all tracks. Example:
     * getNextMode(2) computes 3, which wraps to 0. Any input outside 0 to 2 also returns off.
     */
    public static byte getNextMode(byte curMode) {
        byte result = MODE_REPEAT_OFF;

        if (curMode >= MODE_REPEAT_OFF && curMode <= MODE_REPEAT_ALL_TRACKS) {
            result = (byte) (curMode + 1);
            if (result > MODE_REPEAT_ALL_TRACKS) {
                result = MODE_REPEAT_OFF;
            }
        }

        return result;

    }
}
