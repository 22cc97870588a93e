/*
 * Maps a beep flag to control word 256 (on) or 0 (off), as in General.PlayBeep and StopBeep.
 */
package com.solvatro.midware.audio.dsp.util;

public class Beep {
    public static int getCRAM(boolean on) {
        if (on) {
            return 256;
        }
        return 0;
    }
}
