/*
 * Names the three shuffle modes and gives the next mode when shuffle is toggled.
 */
package com.solvatro.midwareproxy.iPod;

/**
 * iPod Out模式下，随机播放模式类
 */

public class ShuffleMode {
    /**
     * Upper bound for getNextMode. Albums (2) lies above it, so cycling never produces albums.
     */
    private static final byte MODE_MAX_VALUE = 0x1;
    public final static byte MODE_SHUFFLE_ALBUMS = 0x2;
    public final static byte MODE_SHUFFLE_OFF = 0x0;
    public final static byte MODE_SHUFFLE_TRACKS = 0x1;

    public static String getModeName(byte mode) {
        switch (mode) {
            case MODE_SHUFFLE_OFF:
                return "Shuffle Off";
            case MODE_SHUFFLE_ALBUMS:
                return "Shuffle Albums";
            case MODE_SHUFFLE_TRACKS:
                return "Shuffle tracks";
        }
        return "";
    }

    /**
     * Alternates off and tracks: 0 gives 1, and 1 gives 2, which wraps to 0. An input of albums
     * (2) or any other out-of-range value returns off.
     */
    public static byte getNextMode(byte curMode) {
        byte result = MODE_SHUFFLE_OFF;

        if (curMode >= MODE_SHUFFLE_OFF && curMode <= MODE_MAX_VALUE) {
            result = (byte) (curMode + 1);
            if (result > MODE_MAX_VALUE) {
                result = MODE_SHUFFLE_OFF;
            }
        }
        return result;
    }


}
