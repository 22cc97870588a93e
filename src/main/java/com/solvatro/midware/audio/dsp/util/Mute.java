/*
 * Mute control words: the flag gives General.Mute or 0.
 */
package com.solvatro.midware.audio.dsp.util;

public class Mute {
    public static int getCRAM(boolean mute) {
        if (mute) {
            return 1048576;
        }
        return 0;
    }

    public static int[] getCRAM(int tup, int tdown, int fsamp) {
        // Ramp rate per time in ms: 10 ms at 48000 Hz gives 1/600.
        return new int[]{General.fix24(1.0d / (tup * fsamp * 0.00125d), 0), General.fix24(1.0d / (tdown * fsamp * 0.00125d), 0)};
    }

    public static int getCRAM(int timeMS, int fsamp) {
        return General.fix24(1.0d / (timeMS * fsamp * 0.00125d), 0);
    }
}
